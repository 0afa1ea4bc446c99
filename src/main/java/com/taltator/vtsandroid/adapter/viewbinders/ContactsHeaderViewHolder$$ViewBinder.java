package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.taltator.vtsandroid.R;

/**
 * Binding for ContactsHeaderViewHolder. It assigns the view with id sticky_header_title to
 * headlineTextView.
 */
public class ContactsHeaderViewHolder$$ViewBinder<T extends ContactsHeaderViewHolder> implements butterknife.a.d_2<T> {
    @Override public Unbinder a(final butterknife.a.b_2 finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        view = finder.b(source, R.id.sticky_header_title, "field 'headlineTextView'");
        finder.a(view, R.id.sticky_header_title, "field 'headlineTextView'");
        // Throws ClassCastException if that id is not a TextView in the layout.
        target.headlineTextView = (TextView) view;
        return innerUnbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Keeps no reference to the target.
     */
    protected static class BindingUnbinder<T extends ContactsHeaderViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }
    }
}
