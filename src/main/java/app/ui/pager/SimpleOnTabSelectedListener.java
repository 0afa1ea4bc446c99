/*
 * Empty selected and unselected tab callbacks; subclasses must still implement onTabReselected.
 */
package app.ui.pager;

import android.support.design.widget.TabLayout;

public abstract class SimpleOnTabSelectedListener implements  TabLayout.OnTabSelectedListener {

    @Override public void onTabUnselected(TabLayout.Tab tab) {}

    @Override public void onTabSelected(TabLayout.Tab tab) {}

}
