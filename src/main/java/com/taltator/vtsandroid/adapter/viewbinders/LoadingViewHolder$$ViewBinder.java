/*
 * Binds LoadingViewHolder's progressBar to the required progress_bar view, cast to ProgressBar,
 * and returns an Unbinder that does nothing.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class LoadingViewHolder$$ViewBinder<T extends LoadingViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // Fails with the quoted field name if progress_bar is absent from source.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) view;
        return innerUnbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Keeps no reference to the target; unbind is a no-op.
     */
    protected static class BindingUnbinder<T extends LoadingViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        @Override public void unbind() {
        }
    }
}
