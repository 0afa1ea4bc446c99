/*
 * Fills the single panel field of the property list header holder by looking up its required view
 * by id and casting it. The unbinder that is returned does nothing when unbound.
 */
package com.taltator.vtsandroid.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class PortfolioPropertyListRecyclerViewAdapter$PropertyListHeaderViewHolder$$ViewBinder<T extends PortfolioPropertyListRecyclerViewAdapter.PropertyListHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    HeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if the panel id is absent from the header layout.
    view = finder.findRequiredView(source, R.id.top_portfolio_panel, "field 'topPortfolioPanel'");
    finder.castView(view, R.id.top_portfolio_panel, "field 'topPortfolioPanel'");
    target.topPortfolioPanel = (com.taltator.vtsandroid.util.widget.TopPortfolioPanel) view;
    return unbinder;
  }

  protected HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeaderViewHolderUnbinder<T>(target);
  }

  protected static class HeaderViewHolderUnbinder<T extends PortfolioPropertyListRecyclerViewAdapter.PropertyListHeaderViewHolder> implements Unbinder {
    protected HeaderViewHolderUnbinder(T target) {
    }

    public final void unbind() {
    }
  }
}
