/*
 * Fills LeaseViewHolder's card and four text views from source. For each field it finds the
 * required view by id, casts it and assigns it in declaration order, then returns an Unbinder that
 * does nothing.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class LeaseViewHolder$$ViewBinder<T extends LeaseViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // The lookups run one after another, so the first missing id stops binding and the later
        // fields stay unset.
        view = finder.findRequiredView(source, R.id.lease_card_view, "field 'cardView'");
        finder.castView(view, R.id.lease_card_view, "field 'cardView'");
        target.cardView = (CardView) view;
        view = finder.findRequiredView(source, R.id.lease_tenant, "field 'tenantTextView'");
        finder.castView(view, R.id.lease_tenant, "field 'tenantTextView'");
        target.tenantTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.lease_industry, "field 'industryNameTextView'");
        finder.castView(view, R.id.lease_industry, "field 'industryNameTextView'");
        target.industryNameTextView = (TextView) view;
        // The in-place rent and expiration views follow the tenant and industry views; all four
        // are cast to TextView.
        view = finder.findRequiredView(source, R.id.lease_in_place_rent, "field 'inPlaceRentTextView'");
        finder.castView(view, R.id.lease_in_place_rent, "field 'inPlaceRentTextView'");
        target.inPlaceRentTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.lease_expiration_date, "field 'leaseExpirationTextView'");
        finder.castView(view, R.id.lease_expiration_date, "field 'leaseExpirationTextView'");
        target.leaseExpirationTextView = (TextView) view;
        return innerUnbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends LeaseViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        /**
         * Empty, so the fields still hold their views after unbind.
         */
        @Override public void unbind() {
        }
    }
}
