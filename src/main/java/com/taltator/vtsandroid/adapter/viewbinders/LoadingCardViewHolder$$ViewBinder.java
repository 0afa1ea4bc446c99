/*
 * Binds LoadingCardViewHolder's progressBar to the required loading_card_view_progress_bar view,
 * cast to ProgressBar, and returns an Unbinder that does nothing.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class LoadingCardViewHolder$$ViewBinder<T extends LoadingCardViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // This id is loading_card_view_progress_bar, not the progress_bar that LoadingViewHolder
        // uses, so the two holders need different layouts.
        view = finder.findRequiredView(source, R.id.loading_card_view_progress_bar, "field 'progressBar'");
        finder.castView(view, R.id.loading_card_view_progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) view;
        return innerUnbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Keeps no reference to the target; unbind is a no-op.
     */
    protected static class BindingUnbinder<T extends LoadingCardViewHolder> implements Unbinder {
        protected BindingUnbinder(T target) {
        }

        @Override public void unbind() {
        }
    }
}
