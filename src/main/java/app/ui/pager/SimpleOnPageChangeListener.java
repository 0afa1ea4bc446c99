/*
 * Empty bodies for every ViewPager page-change callback, so a subclass overrides only what it
 * needs.
 */
package app.ui.pager;

import android.support.v4.view.ViewPager;

public abstract class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override public void onPageScrolled(int i, float v, int positionOffsetPixels) {	}

    @Override public void onPageSelected(int i) {}

    @Override public void onPageScrollStateChanged(int state) { }
}
