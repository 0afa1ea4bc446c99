/*
 * Reads MultiPageFormActivity's two animation durations from integer resources of the target's
 * context and returns Unbinder.EMPTY, since no views are bound and nothing needs releasing.
 */
package com.taltator.vtsandroid.activity.common;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class MultiPageFormActivity$$ViewBinder<T extends MultiPageFormActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {

    Resources res = finder.getContext(source).getResources();
    target.SHOW_ANIMATION_DURATION = res.getInteger(R.integer.overlay_reveal_duration);
    target.HIDE_ANIMATION_DURATION = res.getInteger(R.integer.overlay_hide_duration);
    return Unbinder.EMPTY;
  }
}
