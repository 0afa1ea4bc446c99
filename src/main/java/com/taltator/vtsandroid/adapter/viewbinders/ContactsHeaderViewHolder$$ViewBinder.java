/*
 * Binds ContactsHeaderViewHolder's headlineTextView: it looks up the required sticky_header_title
 * view in source, casts it to TextView and stores it on the target, then returns an Unbinder whose
 * unbind does nothing.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class ContactsHeaderViewHolder$$ViewBinder<T extends ContactsHeaderViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // Fails with an error that names the field if the id is missing from source.
        view = finder.findRequiredView(source, R.id.sticky_header_title, "field 'headlineTextView'");
        finder.castView(view, R.id.sticky_header_title, "field 'headlineTextView'");
        target.headlineTextView = (TextView) view;
        return innerUnbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ContactsHeaderViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        @Override public void unbind() {
        }
    }
}
