/*
 * Binds the spaces tab strip and its view pager, and gives callers one place to attach tab clicks
 * and to color the selected tab. The fields are final and set once in the constructor.
 * setTabClickListeners gives one listener to all four tab views, and each select method paints the
 * chosen text tab white and the other two slate_5.
 */
package com.taltator.vtsandroid.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.util.widget.sliding_tab.DisableableViewPager;

public class SpacesTabViewHolder {
    private final DisableableViewPager viewPager;
    private final TextView allTab;
    private final TextView occupiedTab;
    private final TextView availableTab;
    private final LinearLayout shareTab;
    private final LinearLayout tabContainer;


    public SpacesTabViewHolder(View parentView) {
         viewPager = (DisableableViewPager) parentView.findViewById(R.id.vts_toolbar_view_pager);

         allTab = (TextView) parentView.findViewById(R.id.spaces_tab_all);
         occupiedTab = (TextView) parentView.findViewById(R.id.spaces_tab_occupied);
         availableTab = (TextView) parentView.findViewById(R.id.spaces_tab_available);
         shareTab = (LinearLayout) parentView.findViewById(R.id.spaces_tab_share);
         tabContainer = (LinearLayout) parentView.findViewById(R.id.fragment_spaces_tab_container);
    }



    /**
     * A single listener receives clicks from the all, occupied, available and share tabs, so it
     * must tell them apart by the clicked view.
     */
    public void setTabClickListeners(View.OnClickListener onClickListener) {
        allTab.setOnClickListener(onClickListener);

        occupiedTab.setOnClickListener(onClickListener);

        availableTab.setOnClickListener(onClickListener);

        shareTab.setOnClickListener(onClickListener);

    }

    public LinearLayout getTabContainer() {
        return tabContainer;
    }

    /**
     * All three text tabs are recolored on each call, so the result does not depend on which tab
     * was selected before; the share tab is left as it is.
     */
    public void selectAvailableTab() {
        occupiedTab.setTextColor(VTS.getAppResources().getColor(R.color.slate_5));
        availableTab.setTextColor(VTS.getAppResources().getColor(R.color.white));
        allTab.setTextColor(VTS.getAppResources().getColor(R.color.slate_5));
    }

    public void selectOccupiedTab() {
        occupiedTab.setTextColor(VTS.getAppResources().getColor(R.color.white));
        availableTab.setTextColor(VTS.getAppResources().getColor(R.color.slate_5));
        allTab.setTextColor(VTS.getAppResources().getColor(R.color.slate_5));

    }

    public void selectAllTab() {
        occupiedTab.setTextColor(VTS.getAppResources().getColor(R.color.slate_5));
        availableTab.setTextColor(VTS.getAppResources().getColor(R.color.slate_5));
        allTab.setTextColor(VTS.getAppResources().getColor(R.color.white));
    }

    public DisableableViewPager getViewPager() {
        return viewPager;
    }
}
