/*
 * Wraps a ViewPager so paging can be switched off with one flag: while it is false, touch
 * interception and touch handling report false, and both setCurrentItem overloads return without
 * changing the page, so neither swipes nor calls from code move the pager.
 */
package com.taltator.vtsandroid.util.widget.sliding_tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging can be turned off. While paging is disabled it ignores
 * touch events and calls to setCurrentItem.
 */
public class DisableableViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until setPagingEnabled(false); the
     * flag is checked on every event and call, so a change applies to the next one.
     */
    private boolean pagingEnabled = true;

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableableViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (pagingEnabled) {
            super.setCurrentItem(position, smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int position) {
        if (pagingEnabled) {
            super.setCurrentItem(position);
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
