/*
 * Connects the section header's title view to a TopSearchHeaderViewHolder. bind looks up
 * header_title in source, checks its type through the Finder, and stores it in headerTextView,
 * failing if the id is missing. The returned unbinder keeps nothing and unbind does nothing.
 */
package com.taltator.vtsandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class TopSearchRecyclerViewAdapter$TopSearchHeaderViewHolder$$ViewBinder<T extends TopSearchRecyclerViewAdapter.TopSearchHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTextView'");
    finder.castView(view, R.id.header_title, "field 'headerTextView'");
    target.headerTextView = (TextView) view;
    return viewBinding;
  }

  /**
   * A separate factory method, so a subclass can override it to supply its own unbinder.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends TopSearchRecyclerViewAdapter.TopSearchHeaderViewHolder> implements Unbinder {
    protected ViewHolderUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
