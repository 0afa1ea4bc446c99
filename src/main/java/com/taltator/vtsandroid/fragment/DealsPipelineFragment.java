/*
 * Pipeline screen with one tab per deal status: a ViewPager backed by StatusPagerAdapter sits
 * under a sliding tab strip whose tab titles carry deal counts. Each resume, each StringEvent on
 * the event bus and each refresh call fetches status counts. The fetch covers either the property
 * filter from the arguments or the saved portfolio id, then feeds the filtered statuses to the
 * pager adapter and redraws the tab counts. Only the resume path saves stage titles and rebinds
 * the tab strip to the pager. Scrolling between pages adjusts the shown page's list and shows the
 * floating action button again if it is off screen.
 */
package com.taltator.vtsandroid.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.request.UnauthorizedRequestListener;
import app.api.request.DealsCountRequest;
import app.ui.dealterm.StageUtils;
import app.prefs.portfolio.PortfolioPrefs;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.pager.StatusPagerAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.StringEvent;
import com.taltator.vtsandroid.fragment.fab.AbstractOptionFragment;
import com.taltator.vtsandroid.model.Status;
import com.taltator.vtsandroid.util.widget.sliding_tab.VTSSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DealsPipelineFragment extends AbstractOptionFragment {

    private VTSSlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String propertyFilter;
    private StatusPagerAdapter pagerAdapter;
    /**
     * Starts empty, so the first adapter is built with no statuses until loadStatuses replaces
     * them.
     */
    private List<Status> statuses = new ArrayList<>();
    /**
     * Handed to setFragmentsEnabled each time a pager adapter is created.
     */
    private boolean firstLoad = true;

    public static DealsPipelineFragment newInstance() {
        return new DealsPipelineFragment();
    }

    private StatusPagerAdapter createPagerAdapter() {
        StatusPagerAdapter pagerAdapter = new StatusPagerAdapter(getChildFragmentManager(),
                propertyFilter, statuses);
        pagerAdapter.setFragmentsEnabled(firstLoad);
        return pagerAdapter;
    }

    private void setupViewPager() {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        FragmentActivity activity = getActivity();
        // The page listener is attached only when the host is a BaseActivity, because it needs
        // that activity's floating action button.
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    StatusPagerAdapter adapter = (StatusPagerAdapter) viewPager.getAdapter();
                    DealListFragment2 listFragment = adapter.getFragment(position);
                    if (listFragment != null) {
                        RecyclerView recyclerView = listFragment.getViewBinder().getRecyclerView();
                        if (recyclerView != null) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // When row 0 is at least partly visible, the list smoothly scrolls to
                            // position 0 so that top row is shown in full.
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                        Rect rect = new Rect();
                        ImageButton fab = baseActivity.getFab();
                        if (fab != null) {
                            // getGlobalVisibleRect returns false when no part of the button is on
                            // screen, and only then is the button shown again.
                            if(!fab.getGlobalVisibleRect(rect)) {
                                baseActivity.showFab();
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Tab titles are rebuilt from the same statuses just given to the adapter, and the adapter's
     * fragments are released afterwards.
     */
    private void updateTabCounts() {
        Map<Integer, String> countMap = StageUtils.mapStageCounts(statuses);
        tabLayout.setTabTitles(R.id.fragment_pipeline_tab_count_text_view, countMap);
        pagerAdapter.releaseFragments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VTS.getEventBus().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            propertyFilter = bundle.getString("PROPERTY_FILTER_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are not resolved
        // against a container.
        View v = inflater.inflate(R.layout.fragment_deals_pipeline, null);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getEventBus().unregister(this);
    }

    public void onEvent(StringEvent event) {
        loadStatuses(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStatuses(true);
    }

    /**
     * A property filter from the arguments takes priority; without one, the request covers the
     * saved portfolio property set.
     */
    public DealsCountRequest.PropertySetRequest createRequest() {
        DealsCountRequest request = new DealsCountRequest();
        if (propertyFilter != null) {
            request.withProperties(propertyFilter);
        } else {
            request.withPropertySetId(PortfolioPrefs.getId());
        }

        return request.getPropertySetRequest();
    }

    @Override
    public int getLayoutId() {
        return 101;
    }

    @Override
    public int getTitleId() {
        return R.string.home_tab_deals;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void refresh() {
        loadStatuses(false);
    }

    /**
     * Supplies the PROPERTY_FILTER_KEY argument that onCreate reads; the no-argument factory
     * leaves the filter null.
     */
    public static DealsPipelineFragment newInstance(String propertyId) {
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTY_FILTER_KEY", propertyId);
        DealsPipelineFragment dealPipelineFragment = new DealsPipelineFragment();
        dealPipelineFragment.setArguments(bundle);
        return dealPipelineFragment;
    }

    private void initViews(View rootView) {
        tabLayout = (VTSSlidingTabLayout) rootView.findViewById(R.id.fragment_pipeline_sliding_tabs);
        tabLayout.setTabViewResources(R.layout.deals_pipeline_tab, R.id.tab_title_txt);
        tabLayout.setOnTabClickedListener(new VTSSlidingTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(String tabTitle) {
                VTS.getAnalytics().trackEvent("PipelineStagesFilterTapped", "Stage", tabTitle);
            }
        });
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_deals_view_pager);
        setupViewPager();
    }

    /**
     * highlightTab is true only when called from onResume, and in that case stage titles are saved
     * and the strip is rebound to the pager. Results pass through
     * StageUtils.filterStatusesWithAbbr before use. A failed request changes nothing, so the
     * previous tabs and counts stay.
     */
    public void loadStatuses(final boolean highlightTab) {
        DealsCountRequest.PropertySetRequest request = createRequest();
        getNetworkManager().fetch(request.getPath(), request.getParams(), Status[].class, new UnauthorizedRequestListener<Status[]>(getActivity()) {

            @Override
            public void onRequestSuccess(Status[] results) {
                super.onRequestSuccess(results);
                statuses = StageUtils.filterStatusesWithAbbr(results);
                if (highlightTab) {
                    StageUtils.saveStageTitles(statuses, DealsPipelineFragment.this.getActivity());
                }

                pagerAdapter.updateStatuses(propertyFilter, statuses);
                if (highlightTab) {
                    // Calling setViewPager again makes the strip rebuild its tabs from the
                    // adapter, which now holds the new statuses.
                    tabLayout.setViewPager(viewPager);
                }
                updateTabCounts();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
            }
        });
    }
}
