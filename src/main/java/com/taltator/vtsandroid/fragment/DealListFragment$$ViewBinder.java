/*
 * Fills a DealListFragment's list and empty-text fields by resource id. It finds each required
 * view, checks it with castView, and then casts and stores it. The unbinder returned keeps no
 * reference to the target and does nothing when unbound.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class DealListFragment$$ViewBinder<T extends DealListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Obtained through the overridable createUnbinder hook.
    DealListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view is required, so the layout must contain this id. The quoted text names the field
    // for the Finder's reporting.
    view = finder.findRequiredView(source, R.id.fragment_deals_list_recyclerview, "field 'recyclerView'");
    finder.castView(view, R.id.fragment_deals_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.fragment_deals_list_empty_text, "field 'emptyTextView'");
    finder.castView(view, R.id.fragment_deals_list_empty_text, "field 'emptyTextView'");
    target.emptyTextView = (TextView)view;
    return unbinder;
  }

  protected DealListUnbinder<T> createUnbinder(T target) {
    return new DealListUnbinder<T>(target);
  }

  protected static class DealListUnbinder<T extends DealListFragment> implements Unbinder {
    protected DealListUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
