/*
 * A ViewPager whose touch swiping is off unless pagingEnabled is turned on. It can be turned on by
 * the styled boolean at index 0 or by setPagingEnabled. Otherwise pages change only through
 * goToNextPage, goToPreviousPage or setCurrentItem. Both constructors also install an empty
 * SimpleOnPageChangeListener.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taltator.vtsandroid.R;

import logging.core.ErrorLogger;

public class NoSwipeViewPager extends ViewPager {

  private boolean pagingEnabled = false;

  public void goToNextPage(boolean smoothScroll) {
    if (! hasAdapter()) {
      ErrorLogger.log("Cannot move to next page if PageAdapter is null");
    }

    setCurrentItem(getCurrentItem() + 1, smoothScroll);
  }

  /**
   * Throws before moving if there is no adapter. With an adapter, moving back from item 2 selects
   * item 1.
   */
  public void goToPreviousPage(boolean smoothScroll) {
    if (! hasAdapter()) {
      throw new NullPointerException("Cannot move to previous page if PageAdapter is null");
    }

    setCurrentItem(getCurrentItem() - 1, smoothScroll);
  }

  /**
   * When paging is off, both touch handlers return false. The pager then neither intercepts nor
   * consumes gestures, so they go to its children or its parent.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {

    if (this.pagingEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    if (this.pagingEnabled) {
      return super.onTouchEvent(event);
    }
    return false;
  }

  public void setPagingEnabled(boolean enabled) {
    this.pagingEnabled = enabled;
  }

  public NoSwipeViewPager(Context context) {
    super(context);
    this.pagingEnabled = false;

    setOnPageChangeListener(new SimpleOnPageChangeListener());
  }

  public NoSwipeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoSwipeViewPager, 0, 0);

    this.pagingEnabled = a.getBoolean(0, false);
    a.recycle();

    setOnPageChangeListener(new SimpleOnPageChangeListener());
  }

  private boolean hasAdapter() {
    return (getAdapter() != null);
  }
}
