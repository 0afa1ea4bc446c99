/*
 * Fills DealViewHolder's six view fields from source. For each one it finds the required view by
 * id, casts it to the field's type and assigns it, then returns an Unbinder that leaves the fields
 * untouched.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class DealViewHolder$$ViewBinder<T extends DealViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // A missing id fails here with the quoted field name. A view of another type fails at the
        // cast below with a ClassCastException.
        view = finder.findRequiredView(source, R.id.deal_card_view, "field 'cardView'");
        finder.castView(view, R.id.deal_card_view, "field 'cardView'");
        // cardView is the only CardView; the other five fields are TextViews.
        target.cardView = (CardView) view;
        view = finder.findRequiredView(source, R.id.deal_headline, "field 'headlineTextView'");
        finder.castView(view, R.id.deal_headline, "field 'headlineTextView'");
        target.headlineTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.deal_address, "field 'buildingNameTextView'");
        finder.castView(view, R.id.deal_address, "field 'buildingNameTextView'");
        target.buildingNameTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.deal_rent, "field 'rentTextView'");
        finder.castView(view, R.id.deal_rent, "field 'rentTextView'");
        target.rentTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.deal_unit_label, "field 'unitLabelTextView'");
        finder.castView(view, R.id.deal_unit_label, "field 'unitLabelTextView'");
        target.unitLabelTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.deal_ner, "field 'nerTextView'");
        finder.castView(view, R.id.deal_ner, "field 'nerTextView'");
        target.nerTextView = (TextView) view;
        return innerUnbinder;
    }

    /**
     * Protected hook so a subclass can return a different unbinder.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends DealViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        /**
         * Does nothing, so the fields keep their views after unbind.
         */
        @Override public void unbind() {
        }
    }
}
