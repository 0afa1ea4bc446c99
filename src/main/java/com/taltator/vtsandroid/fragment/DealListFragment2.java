/*
 * Shows one status bucket of deals as a paged list that grows as the user scrolls. Pages are
 * fetched through the host activity's network manager, and DealListCallback either replaces the
 * list or appends to it. A programmatic refresh coordinates through refreshLatch: refreshData arms
 * a two-count latch, and a background thread waits on it before the spinner is turned off. The
 * latch is counted down by each successful page and by any other caller of the public
 * releaseLatch. The arguments read in onCreate must be present before onCreateView binds the views
 * and requests page 0.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.request.UnauthorizedRequestListener;
import app.api.request.DealListRequest;
import app.prefs.portfolio.PortfolioPrefs;
import app.ui.scroll.ActivityScrollHandler;

import org.apache.commons.lang3.StringUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.DealAdapter;
import com.taltator.vtsandroid.adapter.LoadingFooterAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.DealList;
import com.taltator.vtsandroid.util.recyclerview.decorator.SpacingItemDecoration;
import com.taltator.vtsandroid.viewbinder.PipelineViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DealListFragment2 extends Fragment {

    private String statusTitle;
    private String propertyFilter;
    private String statusBucket;
    /**
     * Owned by the fragment and shared by reference with DealAdapter, so clearing or adding here
     * changes what the adapter shows; each change must be followed by a notify call.
     */
    private final List<Deal> deals = new ArrayList<>();
    private PipelineViewHolder viewBinder;
    private DealAdapter dealAdapter;
    private ActivityScrollHandler scrollListener;
    /**
     * Non-null only between initLatch and the UI-thread reset in refreshWhenLatchReleased; while
     * it is non-null, releaseLatch counts down instead of stopping the spinners directly.
     */
    private CountDownLatch refreshLatch;

    private void showEmptyMessage() {
        getViewBinder().getEmptyMessageView().setText(getActivity().getResources().getString(R.string.empty_pipeline_page_message, statusTitle));
    }

    private void setupRecyclerView() {
        RecyclerView rv = getViewBinder().getRecyclerView();
        // The adapter receives the empty-message view and the shared deals list rather than
        // copies.
        dealAdapter = new DealAdapter(deals, getViewBinder().getEmptyMessageView(), new Deal(), getActivity());
        rv.setAdapter(dealAdapter);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(lm);
        rv.addItemDecoration(new SpacingItemDecoration(VTS.getAppResources().getInteger(R.integer.params_builder_default_page_size)));

        // On each load-more, the adapter footer is switched to loading before the page request
        // goes out.
        scrollListener = new ActivityScrollHandler(getActivity()) {
            @Override
            public void onLoadMore(final int page) {
                setAdapterLoading(true);
                loadDeals(page);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        getViewBinder().getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * Leaves the footer off while the swipe spinner is showing, so two loading indicators never
     * appear together; the setter is only called when the state actually changes.
     */
    private void setAdapterLoading(boolean loading) {
        if (isRefreshing() && loading) {
            return;
        }

        if (dealAdapter.isLoading() != loading) {
            dealAdapter.setLoading(loading);
        }
    }

    private void setupSwipeRefresh() {
        getViewBinder().getSwipeRefreshLayout().setColorSchemeResources(R.color.blue);
        getViewBinder().getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // In-flight DealList requests are cancelled first so that a late older page cannot
                // be merged into the freshly requested page 0.
                cancelRequests();
                ((DealsPipelineFragment) getParentFragment()).loadStatuses(false);
                loadFirstPage();
                // Resetting the scroll handler makes paging start again after page 0.
                resetScrollListener();
            }
        });
    }

    private void refreshWhenLatchReleased() {
        final Thread latchChecker = new Thread(new Runnable() {
            @Override
            public void run() {
                // The field is copied to a local because the UI thread may set it to null while
                // this thread waits.
                final CountDownLatch latch = refreshLatch;
                if (latch != null) {
                    try {
                        // The 5-second timeout stops the spinner even if a countdown never
                        // arrives; onDestroyView also drains the latch so this wait ends early.
                        latch.await(5, TimeUnit.SECONDS);
                    }
                    catch (InterruptedException e) {
                        Timber.w(e, "Unexpected InterruptedException");
                    }
                    // The activity may be gone after the wait, in which case nothing is touched.
                    final Activity a = getActivity();
                    if (a != null) {
                        a.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setRefreshing(false);

                                // Clearing the field lets the next initLatch create a fresh latch,
                                // because initLatch does nothing while one exists.
                                refreshLatch = null;
                            }
                        });
                    }
                }
            }
        });

        latchChecker.start();
    }

    private void loadDeals(final int page) {
        final BaseActivity activity = (BaseActivity) getActivity();
        // A detached fragment has no activity, so the request is skipped.
        if (activity == null) {
            Timber.w("Activity terminated, aborting request.");
            return;
        }
        // A blank bucket, including the "" default from readArguments, means no request is ever
        // sent.
        if (!isBucketValid()) {
            return;
        }

        final DealListRequest request = new DealListRequest(statusBucket);
        request.withPage(page);
        request.withProperties(propertyFilter);
        request.withSortBy("status,Last Update Date");
        // Outside TabHomeActivity, the property set id is -1.
        request.withPropertySetId(getHomeTabId());
        final DealListRequest.DealListParams request_params = request.getParams();
        final Class<DealList> returnType = DealList.class;
        activity.getNetworkManager().get(request_params.getPath(), request_params.getQueryParams(), returnType, new DealListCallback(activity));
    }

    /**
     * This cancels every pending DealList request on the activity's network manager, not only the
     * ones started by this fragment.
     */
    private void cancelRequests() {
        final Class<DealList> returnType = DealList.class;
        ((BaseActivity) getActivity()).getNetworkManager().cancelRequestsFor(returnType);
    }

    private int getHomeTabId() {
        if (getActivity() instanceof TabHomeActivity)
            return PortfolioPrefs.getId();
        else
            return -1;
    }

    private class DealListCallback extends UnauthorizedRequestListener<DealList> {
        public DealListCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onRequestSuccess(DealList result) {
            viewBinder.getEmptyMessageView().setVisibility(View.GONE);
            viewBinder.getProgressBar().setVisibility(View.GONE);

            if (((LoadingFooterAdapter) getViewBinder().getRecyclerView().getAdapter()).isLoading()) {
                setAdapterLoading(false);
            }

            // The refreshing state is captured before releaseLatch, because with no latch
            // releaseLatch calls setRefreshing(false), and the page would then be appended instead
            // of replacing the list.
            final boolean refreshing = isRefreshing();
            releaseLatch();

            // Page 0 after a refresh, or a list still in its loading state, replaces all deals;
            // later pages are appended.
            if (isAdapterEmpty() || refreshing) {
                deals.clear();
                deals.addAll(result.getValues());
                getViewBinder().getRecyclerView().getAdapter().notifyDataSetChanged();
            } else {
                // A page whose deals are all already present, such as a repeated delivery, is not
                // added again; the adapter is only redrawn.
                if (!deals.containsAll(result.getValues())) {
                    deals.addAll(result.getValues());

                    // Notifies the adapter of an inserted range that starts at its loading
                    // position and is as long as the received page.
                    final int firstItemInserted = dealAdapter.getLoadingPosition();
                    getViewBinder().getRecyclerView().getAdapter().notifyItemRangeInserted(firstItemInserted, result.size());
                } else {
                    getViewBinder().getRecyclerView().getAdapter().notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            viewBinder.getProgressBar().setVisibility(View.GONE);
            viewBinder.getEmptyMessageView().setVisibility(View.VISIBLE);

            // Counting down only in these states keeps a failed refresh from holding the spinner
            // until the 5-second timeout.
            if (isRefreshing() || isAdapterEmpty()) {
                releaseLatch();
            }
        }
    }

    private boolean isBucketValid() {
        return StringUtils.isNotBlank(statusBucket);
    }

    /**
     * Requires the arguments set by newInstance; each missing key falls back to "".
     */
    private void readArguments() {
        Bundle arguments = getArguments();

        propertyFilter = arguments.getString("PROPERTY_FILTER_KEY", "");
        statusTitle = arguments.getString("STATUS_TITLE_KEY", "");
        statusBucket = arguments.getString("STATUS_BUCKET_KEY", "");
    }

    private void loadFirstPage() {
        loadDeals(0);
    }

    private void resetScrollListener() {
        scrollListener.reset();
    }

    /**
     * A second call while a latch already exists keeps the existing latch and its remaining count.
     */
    public void initLatch(int latchSize) {
        if (refreshLatch == null) {
            refreshLatch = new CountDownLatch(latchSize);
        }
    }

    /**
     * Without a latch, both the swipe spinner and the footer are stopped at once.
     */
    public void releaseLatch() {
        if (refreshLatch != null) {
            refreshLatch.countDown();
        } else {
            setRefreshing(false);
            setAdapterLoading(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_pipeline_deal_list_page, container, false);
        bindViews(view);
        showEmptyMessage();
        setupRecyclerView();
        setupSwipeRefresh();
        loadFirstPage();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Draining the latch to zero wakes the checker thread immediately instead of leaving it to
        // wait out the timeout.
        if (refreshLatch != null) {
            while (refreshLatch.getCount() > 0) {
                refreshLatch.countDown();
            }
        }
    }

    public PipelineViewHolder getViewBinder() {
        return viewBinder;
    }

    /**
     * Reports the adapter's loading flag, which the callers use as their "no content yet" test.
     */
    protected boolean isAdapterEmpty() {
        return dealAdapter.isLoading();
    }

    protected boolean isRefreshing() {
        return getViewBinder().getSwipeRefreshLayout().isRefreshing();
    }

    /**
     * Two countdowns are needed before the spinner stops; this fragment's own successful page
     * provides one of them.
     */
    public void refreshData() {
        initLatch(2);
        refreshWhenLatchReleased();
        setRefreshing(true);

        loadFirstPage();
    }

    private void setRefreshing(boolean refreshing) {
        // While the adapter is still loading, the swipe spinner is not shown.
        if (isAdapterEmpty() && refreshing) {
            return;
        }

        SwipeRefreshLayout refreshLayout = getViewBinder().getSwipeRefreshLayout();

        if (refreshLayout.isRefreshing() != refreshing) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * The keys written here are the ones readArguments reads in onCreate.
     */
    public static DealListFragment2 newInstance(String title, String bucket, String propertyFilter) {
        Bundle args = new Bundle();
        args.putString("STATUS_TITLE_KEY", title);
        args.putString("STATUS_BUCKET_KEY", bucket);
        args.putString("PROPERTY_FILTER_KEY", propertyFilter);

        DealListFragment2 fragment = new DealListFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only affects later loads; the arguments bundle is not changed, so re-creating the fragment
     * restores the original values.
     */
    public void setFilters(String title, String bucket, String propertyFilter) {
        this.statusTitle = title;
        this.statusBucket = bucket;
        this.propertyFilter = propertyFilter;
    }

    public void setSwipeEnabled(boolean swipeRefreshEnabled) {
        viewBinder.getSwipeRefreshLayout().setEnabled(swipeRefreshEnabled);
    }

    private void bindViews(View view) {
        viewBinder = new PipelineViewHolder(view);
    }
}
