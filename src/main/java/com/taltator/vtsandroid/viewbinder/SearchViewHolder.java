/*
 * Finds and keeps the views of the search screen: the query field, the clear and cancel buttons,
 * and the tab layout with its view pager. The parent view is also stored as root, so callers can
 * reach the whole screen through getRoot.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taltator.vtsandroid.R;

public class SearchViewHolder {

    private View root;

    private EditText searchQueryEditText;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Button cancelButton;
    private Button clearQueryButton;

    /**
     * root is stored before any lookup; the two bind steps are independent, and a missing id
     * leaves its field null.
     */
    public SearchViewHolder(View parentView) {
        root = parentView;
        bindToolbarViews(parentView);
        bindTabs(parentView);
    }

    /**
     * The tab layout and view pager are only found here; linking them is left to whoever uses the
     * getters.
     */
    private void bindTabs(View parentView) {
        tabLayout = (TabLayout) parentView.findViewById(R.id.activity_search_tablayout);
        viewPager = (ViewPager) parentView.findViewById(R.id.activity_search_viewpager);
    }

    private void bindToolbarViews(View parentView) {
        Toolbar toolbar = (Toolbar) parentView.findViewById(R.id.activity_search_toolbar);

        searchQueryEditText = (EditText) parentView.findViewById(R.id.search_query_edittext);

        clearQueryButton = (Button) parentView.findViewById(R.id.search_query_clear_textview);

        cancelButton = (Button) parentView.findViewById(R.id.cancel_button_toolbar);
    }

    public View getRoot() {
        return root;
    }

    public EditText getSearchQueryEditText() {
        return searchQueryEditText;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }


    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getClearQueryButton() {
        return clearQueryButton;
    }
}
