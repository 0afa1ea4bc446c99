/*
 * Shows one tab per page of a ViewPager in a horizontally scrolling row, and keeps the tab
 * selection, the strip's indicator and the scroll position in step with the pager. Construction
 * reads XML attributes over resource defaults and builds the tab strip. setViewPager then creates
 * the tabs from the adapter and subscribes an internal page listener. That listener moves the
 * indicator and scrolls the row as the pager scrolls, recolors titles on selection and forwards
 * every event to an optional outside listener, while tab clicks go back to the pager through
 * setCurrentItem.
 */
package com.taltator.vtsandroid.util.widget.sliding_tab;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.view.ColorUtils;

import com.taltator.vtsandroid.R;

import java.util.Map;

public class VTSSlidingTabLayout extends HorizontalScrollView {
    /**
     * Fallbacks for every attribute; kept after construction because tabColorsChanged compares the
     * current text colors and alphas against it.
     */
    private TabLayoutDefaults defaults;

    private ViewPager viewPager;

    /**
     * Pixels taken off the scroll target so a tab past the first stays this far from the row's
     * left edge instead of sitting flush with it.
     */
    private float titleOffset;
    private float tabPaddingHorizontal;
    private float tabPaddingVertical;
    private float tabTextSize;

    private int selectedTextAlpha;
    private int unselectedTextAlpha;

    private boolean highlightSelectedTitle;
    /**
     * When true, every tab gets zero width and weight 1, so the tabs share the strip's width
     * equally.
     */
    private boolean distributeEvenly;

    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Optional; it gets each pager event after this layout has handled it. Whether it is null also
     * decides if titles are colored while tabs are built.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabClickListener tabClickListener;
    /**
     * One fixed instance, so the same object can be removed from an old pager before it is added
     * to a new one.
     */
    private final InternalPageChangeListener internalPageChangeListener = new InternalPageChangeListener();

    private SparseArray<String> contentDescriptions = new SparseArray<String>();

    private SlidingTabStrip tabStrip;

    /**
     * Zero means no custom layout; createDefaultTabView then supplies a plain TextView tab.
     */
    private int tabLayoutResId;
    private int tabTitleResId;

    public VTSSlidingTabLayout(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public VTSSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public VTSSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Called by every constructor, with null attrs from the code-only one, in which case every
     * read below yields its fallback.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // Hide the horizontal scroll bar
        this.setHorizontalScrollBarEnabled(false);

        // Stretch the tab strip to fill the viewport
        this.setFillViewport(true);

        // Get the defaults first
        defaults = new TabLayoutDefaults(context);

        // Now read attributes from the xml file
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VTSSlidingTabLayout);


        // Each read falls back to the matching TabLayoutDefaults value when the XML does not set
        // the attribute.
        titleOffset = styledAttributes.getDimensionPixelSize(20,
                defaults.titleOffset);
        tabPaddingHorizontal = styledAttributes.getDimensionPixelSize(18,
                defaults.tabPaddingHorizontal);
        tabPaddingVertical = styledAttributes.getDimensionPixelSize(19,
                defaults.tabPaddingVertical);
        tabTextSize = styledAttributes.getDimension(16,
                defaults.tabTextSize);
        selectedTextAlpha = styledAttributes.getInt(11,
                defaults.selectedTextAlpha);
        unselectedTextAlpha = styledAttributes.getInt(21,
                defaults.unselectedTextAlpha);
        highlightSelectedTitle = styledAttributes.getBoolean(7,
                defaults.highlightSelectedTitle);
        distributeEvenly = styledAttributes.getBoolean(3,
                defaults.distributeEvenly);
        tabLayoutResId = styledAttributes.getResourceId(17,
                0);

        selectedTextColor = styledAttributes.getColor(12,
                defaults.selectedTextColor);
        unselectedTextColor = styledAttributes.getColor(22,
                defaults.unselectedTextColor);

        // Created before the style blocks below because each enabled block sets up its paint on
        // this strip.
        tabStrip = new SlidingTabStrip(context);

        // Bottom Border
        if (styledAttributes.getBoolean(13,
                defaults.showBottomBorder)) {
            // Border, dividers and indicator are each styled only when their show flag is true;
            // otherwise the strip keeps that part disabled and draws nothing for it.
            tabStrip.setBottomBorderStyle(styledAttributes
                    .getDimensionPixelOffset(2,
                            defaults.bottomBorderHeight), styledAttributes
                            .getInt(0, defaults.bottomBorderAlpha),
                    styledAttributes
                            .getColor(1,
                                    defaults.bottomBorderColor));
        }

        // Dividers
        if (styledAttributes
                .getBoolean(15, defaults.showDividers)) {
            tabStrip.setDividerStyle(styledAttributes
                    .getDimensionPixelOffset(6,
                            defaults.dividerThickness), styledAttributes
                            .getInt(4, defaults.dividerAlpha),
                    styledAttributes.getColor(5,
                            defaults.dividerColor));
        }

        // Selection indicator
        if (styledAttributes
                .getBoolean(14,
                        defaults.showSelectedIndicator)) {
            tabStrip.setIndicatorStyle(styledAttributes
                    .getDimensionPixelOffset(10,
                            defaults.selectedIndicatorHeight), styledAttributes
                            .getInt(8, defaults.selectedIndicatorAlpha),
                    styledAttributes.getColor(9,
                            defaults.selectedIndicatorColor));
        }

        // Recycled only after the last read, since a recycled TypedArray may not be read again.
        styledAttributes.recycle();

        // The strip is the scroll view's only child; with fill viewport set, it is stretched to at
        // least the visible width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} that receives the page change events
     * forwarded by this layout.
     *
     * @param pageChangeListener the listener for when th ViewPager changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnTabClickedListener(OnTabClickListener tabClickedListener) {
        this.tabClickListener = tabClickedListener;
    }

    /**
     * Clears the old tabs first, so a second call rebuilds the row instead of appending to it. The
     * internal listener moves from the old pager to the new one, so the old pager no longer drives
     * this layout. Null leaves the row empty. A non-null pager must already have an adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            populateTabs();
        }
    }

    /**
     * Builds one tab per adapter page in page order, so tab i always matches page i; the click and
     * page listeners rely on that. Custom layout ids and the outside listener are read here, so
     * set them before setViewPager.
     */
    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // One listener is shared by all tabs; it finds the clicked tab by comparing the view with
        // each strip child.
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            View dividerView = null;

            // With a custom layout, title and divider are looked up by id; an id not found leaves
            // that view null, and the checks below handle it.
            if (tabLayoutResId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
                dividerView = tabView.findViewById(R.id.pipeline_tab_divider);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // A default tab is itself the TextView, so it serves as its own title.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // Relies on LinearLayout params, which both the default tab and a layout inflated
                // with the strip as parent carry.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
                // Titles are colored here only when no outside listener is set and some color or
                // alpha differs from the defaults; otherwise they keep their layout or theme color
                // until a page is selected.
                if (pageChangeListener == null && tabColorsChanged()) {
                    // The highlighted title is the one at the resource default initial index,
                    // while the selected state below follows the pager's current item.
                    if (i == defaults.initialTabIndex && highlightSelectedTitle) {
                        // highlight selected tab's title
                        tabTitleView.setTextColor(ColorUtils.withAlpha(selectedTextColor, selectedTextAlpha));
                    } else {
                        tabTitleView.setTextColor(ColorUtils.withAlpha(unselectedTextColor, unselectedTextAlpha));
                    }
                }
            }

            tabView.setOnClickListener(tabClickListener);
            // Positions without a stored description get null here and keep none.
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);

            // Marks the current page's tab so selector backgrounds show it before any page change.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }

            // Hide the last divider only
            if (dividerView != null) {
                // Only the last tab's divider is hidden; it becomes invisible but still takes
                // space through fixed 1 by 50 pixel params with a 20 pixel right margin.
                if (shouldHideDivider(i, adapter, dividerView)) {
                    dividerView.setVisibility(INVISIBLE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 50);
                    params.setMargins(0,0,20,0);

                    dividerView.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Upon attaching, scroll to the current item
        if (viewPager != null) {
            // Brings the row to the pager's current tab when the view is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls this layout to the tab at the given position
     *
     * @param tabIndex position of the selected tab
     * @param positionOffset extra scroll offset in pixels
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        // An empty strip or an out-of-range index is ignored, so callers can pass pager positions
        // unchecked.
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Example: tab 2 with left 300, offset 0 and titleOffset 48 scrolls to 252; tab 0 with
            // offset 0 scrolls to its own left with no title offset.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the
                // offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Read by populateTabs, so call it before setViewPager; getTabTitleView also uses the title id
     * when recoloring on selection.
     */
    public void setTabViewResources(int tabLayoutResId, int tabLayoutTitleResId) {
        this.tabLayoutResId = tabLayoutResId;
        this.tabTitleResId = tabLayoutTitleResId;
    }

    /**
     * Builds the tab used when no custom layout resource is set; subclasses may override it to
     * change that tab.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Pixel units because tabTextSize was already read as a pixel dimension; an sp unit here
        // would scale it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));


        // Resolves the theme's selectable background so the tab shows the platform's touch
        // feedback.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        // Enable all-caps to match the Action Bar tab style
        textView.setAllCaps(true);

        int padding = (int) tabPaddingHorizontal;
        int paddingVertical = (int) tabPaddingVertical;
        textView.setPadding(padding, paddingVertical, padding, paddingVertical);

        return textView;
    }


    /**
     * True only for the last position, e.g. position 3 of 4 pages, and only when a divider exists.
     */
    private boolean shouldHideDivider(int position, PagerAdapter adapter, View dividerView) {
        Boolean hide = false;
        if (position == adapter.getCount() - 1 && dividerView != null) {
            hide = true;
        }

        return hide;
    }

    /**
     * With every text color and alpha at its default this is false and no title is ever recolored,
     * so highlighting needs a custom color or alpha from XML.
     */
    private boolean tabColorsChanged() {
        return selectedTextColor != defaults.selectedTextColor ||
                selectedTextAlpha != defaults.selectedTextAlpha ||
                unselectedTextColor != defaults.unselectedTextColor ||
                unselectedTextAlpha != defaults.unselectedTextAlpha;
    }

    /**
     * Does nothing when numOfTitles is zero or less; entries with a null key are skipped, and each
     * result of setTabTitleAt is ignored.
     */
    public void setTabTitles(int numOfTitles, Map<Integer, String> titles) {
        if (numOfTitles > 0) {
            for (Map.Entry<Integer, String> integerStringEntry : titles.entrySet()) {
                Integer position = integerStringEntry.getKey();
                String title = integerStringEntry.getValue();
                if (position != null) {
                    setTabTitleAt(title, position, numOfTitles);
                }
            }
        }
    }

    /**
     * Sets the title of a tab at the specified position
     *
     * @param title the title for the tab
     * @param position the position of the tab that belongs to the {@link SlidingTabStrip}
     * @param numOfTitles the id of the title view inside the tab
     *
     * @return if the view has been set successfully
     */
    private boolean setTabTitleAt(String title, int position, int numOfTitles) {
        boolean isTitleSet = false;
        View currentTab = tabStrip.getChildAt(position);
        if (currentTab != null) {
            // numOfTitles is used here as a view id inside the tab; only a TextView found by it
            // gets the title, and a position with no tab returns false.
            View tabTitle = currentTab.findViewById(numOfTitles);

            if (tabTitle instanceof TextView) {
                ((TextView) tabTitle).setText(title);
                isTitleSet = true;
            }
        }

        return isTitleSet;
    }

    /**
     * Get the {@link TextView} of the tab that belongs to the {@link SlidingTabStrip}
     *
     * @param position position of the tab
     * @return the view of the tab title
     */
    private TextView getTabTitleView(int position) {
        // A default tab is its own title; a custom tab is searched by the title id. With neither,
        // null comes back and the caller skips recoloring.
        TextView tabTitleView = null;
        if (tabStrip.getChildAt(position) instanceof TextView) {
            tabTitleView = (TextView) tabStrip.getChildAt(position);
        } else if (tabTitleResId != 0) {
            tabTitleView = (TextView) tabStrip.getChildAt(position)
                    .findViewById(tabTitleResId);
        }

        return tabTitleView;
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Its initial 0 equals SCROLL_STATE_IDLE, so a selection before any scroll is handled as
         * idle.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || position < 0 || position >= tabStripChildCount) {
                return;
            }

            // Moves the indicator partway toward the next tab by positionOffset, which runs from 0
            // to just under 1.
            tabStrip.updateIndicatorPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Example: offset 0.5 on a 200 pixel tab with no margins gives 100, so the row scrolls
            // half a tab toward the next one.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * (selectedTitle.getWidth() +
                    ((MarginLayoutParams) selectedTitle.getLayoutParams())
                            .leftMargin +
                    ((MarginLayoutParams) selectedTitle
                            .getLayoutParams()).rightMargin))
                    : 0;
            // Offsets below 0.1 leave the scroll position alone.
            if (positionOffset >= 0.1f) {
                scrollToTab(position, extraOffset);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // When idle, no further onPageScrolled calls will place the indicator, so it is placed
            // and scrolled here; during a drag or settle, onPageScrolled does that.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.updateIndicatorPosition(position, 0);
                scrollToTab(position, 0);
            }

            // Only the tab at position is marked selected; every other tab is cleared.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
                TextView tabTitleView = getTabTitleView(i) ;
                if (tabColorsChanged() && tabTitleView != null) {
                    if (i == position && highlightSelectedTitle) {
                        // highlight selected tab's title
                        tabTitleView.setTextColor(ColorUtils.withAlpha(selectedTextColor, selectedTextAlpha));
                    } else {
                        tabTitleView.setTextColor(ColorUtils.withAlpha(unselectedTextColor, unselectedTextAlpha));
                    }
                }
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored for onPageSelected, which moves the indicator itself only while this is idle.
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    public class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    // Smooth-scrolls to the page; a DisableableViewPager with paging off ignores
                    // this, yet the outside listener below is still told of the click.
                    viewPager.setCurrentItem(i, true);

                    if (tabClickListener != null) {
                        CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
                        // A null adapter title is passed on as a null title.
                        String title = pageTitle != null ? pageTitle.toString() : null;
                        tabClickListener.onTabClicked(title);
                    }
                    // Stops at the first match.
                    return;
                }
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClicked(String title);
    }

    /**
     * Read once per layout from resources; all four colors come from the same white color
     * resource.
     */
    private class TabLayoutDefaults {
        final int titleOffset;
        final int tabPaddingHorizontal;
        final int tabPaddingVertical;
        final int tabTextSize;

        final int selectedTextAlpha;
        final int unselectedTextAlpha;

        final int initialTabIndex;
        final boolean highlightSelectedTitle;
        final boolean distributeEvenly;

        final int selectedTextColor;
        final int unselectedTextColor;

        final boolean showBottomBorder;
        final int bottomBorderHeight;
        final int bottomBorderAlpha;
        final int bottomBorderColor;

        final boolean showDividers;
        final int dividerThickness;
        final int dividerAlpha;
        final int dividerColor;

        final boolean showSelectedIndicator;
        final int selectedIndicatorColor;
        final int selectedIndicatorAlpha;
        final int selectedIndicatorHeight;

        public TabLayoutDefaults(Context context) {
            Resources res = context.getResources();

            titleOffset = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_layout_default_title_offset_dips);
            tabPaddingHorizontal = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_layout_default_tab_view_left_right_padding_dips);
            tabPaddingVertical = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_layout_default_tab_view_top_bottom_padding_dips);
            // Converted to whole pixels like the other dimensions, which is why
            // createDefaultTabView applies it in pixel units.
            tabTextSize = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_layout_default_tab_view_text_size_sp);

            selectedTextAlpha = res.getInteger(R.integer.sliding_tab_layout_default_selected_tab_text_alpha);
            unselectedTextAlpha = res.getInteger(R.integer.sliding_tab_layout_default_un_selected_tab_text_alpha);

            initialTabIndex = res.getInteger(R.integer.sliding_tab_layout_default_initial_tab_index);
            highlightSelectedTitle = res.getBoolean(R.bool.sliding_tab_layout_default_highlight_selected_tab_title);
            distributeEvenly = res.getBoolean(R.bool.sliding_tab_layout_default_distribute_evenly);


            selectedTextColor = ContextCompat.getColor(context, R.color.white);
            unselectedTextColor = ContextCompat.getColor(context, R.color.white);

            showBottomBorder = res.getBoolean(R.bool.sliding_tab_strip_default_show_bottom_border);
            bottomBorderHeight = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_strip_default_bottom_border_height_dips);
            bottomBorderAlpha = res.getInteger(R.integer.sliding_tab_strip_default_bottom_border_alpha);
            bottomBorderColor = ContextCompat.getColor(context, R.color.white);

            showDividers = res.getBoolean(R.bool.sliding_tab_strip_default_show_dividers);
            dividerThickness = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_strip_default_divider_thickness_dips);
            dividerAlpha = res.getInteger(R.integer.sliding_tab_strip_default_divider_alpha);
            dividerColor = ContextCompat.getColor(context, R.color.white);

            showSelectedIndicator = res
                    .getBoolean(R.bool.sliding_tab_strip_default_show_selected_indicator);
            selectedIndicatorHeight = res
                    .getDimensionPixelSize(R.dimen.sliding_tab_strip_default_selected_indicator_height_dips);
            selectedIndicatorAlpha = res
                    .getInteger(R.integer.sliding_tab_strip_default_selected_indicator_alpha);
            selectedIndicatorColor = ContextCompat.getColor(context, R.color.white);
        }
    }
}
