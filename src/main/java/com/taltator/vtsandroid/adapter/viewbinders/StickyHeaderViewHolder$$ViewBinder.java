/*
 * Attaches the icon and title text views of a sticky header to a StickyHeaderViewHolder. Each view
 * is looked up by id, cast and stored on the target.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class StickyHeaderViewHolder$$ViewBinder<T extends StickyHeaderViewHolder> implements ViewBinder<T> {
  @Override public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    StickyHeaderViewHolder$$ViewBinder.StickyHeaderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws with the field name in the message, so a header layout without the icon
    // fails when the holder is built.
    view = (View) finder.findRequiredView(source, R.id.sticky_header_icon, "field 'iconTextView'");
    finder.castView(view, R.id.sticky_header_icon, "field 'iconTextView'");
    // The icon is a TextView, so StickyHeaderBinder sets it with text from a string resource.
    target.iconTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.sticky_header_title, "field 'headlineTextView'");
    finder.castView(view, R.id.sticky_header_title, "field 'headlineTextView'");
    target.headlineTextView = (TextView) view;
    return unbinder;
  }

  protected StickyHeaderUnbinder<T> createUnbinder(T target) {
    return new StickyHeaderUnbinder<T>(target);
  }

  protected static class StickyHeaderUnbinder<T extends StickyHeaderViewHolder> implements Unbinder {
    protected StickyHeaderUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
