package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.taltator.vtsandroid.R;

/**
 * Binding for NoDataViewHolder. It assigns the view with id no_data_message to message.
 */
public class NoDataViewHolder$$ViewBinder<T extends NoDataViewHolder> implements butterknife.a.d_2<T> {
    @Override public Unbinder a(final butterknife.a.b_2 finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        view = finder.b(source, R.id.no_data_message, "field 'message'");
        finder.a(view, R.id.no_data_message, "field 'message'");
        // Throws ClassCastException if that id is not a TextView.
        target.message = (TextView) view;
        return innerUnbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Keeps no reference to the target.
     */
    protected static class BindingUnbinder<T extends NoDataViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }
    }
}
