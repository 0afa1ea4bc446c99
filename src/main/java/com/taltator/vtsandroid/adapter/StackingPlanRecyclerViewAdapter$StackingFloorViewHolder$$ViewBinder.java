/*
 * Connects a stacking plan floor row's views to a StackingFloorViewHolder. bind looks up the floor
 * container, the spaces container and the floor title by id in source, checks each view's type
 * through the Finder, and assigns the holder's fields. The returned unbinder holds no reference
 * and unbind does nothing, so the fields keep their views.
 */
package com.taltator.vtsandroid.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class StackingPlanRecyclerViewAdapter$StackingFloorViewHolder$$ViewBinder<T extends StackingPlanRecyclerViewAdapter.StackingFloorViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id makes the Finder fail, and the quoted text names the
    // field that could not be bound.
    view = (View) finder.findRequiredView(source, R.id.floor_parent_container, "field 'parentFloorContainer'");
    finder.castView(view, R.id.floor_parent_container, "field 'parentFloorContainer'");
    target.parentFloorContainer = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.spaces_parent_container, "field 'parentSpacesContainer'");
    finder.castView(view, R.id.spaces_parent_container, "field 'parentSpacesContainer'");
    target.parentSpacesContainer = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.floor_title, "field 'rowTitle'");
    finder.castView(view, R.id.floor_title, "field 'rowTitle'");
    target.rowTitle = (TextView) view;
    return viewBinding;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends StackingPlanRecyclerViewAdapter.StackingFloorViewHolder> implements Unbinder {
    protected ViewHolderUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
