/*
 * Binds EncumbrancesRowViewHolder's type and effective-date text views from source. Each is found
 * by id as a required view and cast to TextView, and the method returns an Unbinder with no
 * effect.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class EncumbrancesRowViewHolder$$ViewBinder<T extends EncumbrancesRowViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // A missing encumbrances_type view fails here, before the effective-date lookup runs.
        view = finder.findRequiredView(source, R.id.encumbrances_type, "field 'typeTextView'");
        finder.castView(view, R.id.encumbrances_type, "field 'typeTextView'");
        target.typeTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.encumbrances_effective_date, "field 'effectiveDateTextView'");
        finder.castView(view, R.id.encumbrances_effective_date, "field 'effectiveDateTextView'");
        target.effectiveDateTextView = (TextView) view;
        return innerUnbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Holds nothing from the target, so it keeps no reference alive.
     */
    protected static class BindingUnbinder<T extends EncumbrancesRowViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        /**
         * Empty, so unbinding clears neither field.
         */
        @Override public void unbind() {
        }
    }
}
