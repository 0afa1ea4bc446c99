/*
 * Binds NoDataViewHolder's message TextView to the required no_data_message view and returns an
 * Unbinder that does nothing.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class NoDataViewHolder$$ViewBinder<T extends NoDataViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // Fails with the quoted field name if no_data_message is absent from source.
        view = finder.findRequiredView(source, R.id.no_data_message, "field 'message'");
        finder.castView(view, R.id.no_data_message, "field 'message'");
        target.message = (TextView) view;
        return innerUnbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Keeps no reference to the target; unbind is a no-op.
     */
    protected static class BindingUnbinder<T extends NoDataViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        @Override public void unbind() {
        }
    }
}
