/*
 * Shows one page of a property's spaces, grouped by floor, in a RecyclerView that supports
 * pull-to-refresh and endless scrolling. loadPage asks the API for 20 items per page, and
 * onPageLoaded either replaces or appends the adapter items depending on the pullToRefresh flag.
 * The scroll listener turns that flag off to fetch the next page, and it is turned back on after
 * the load. Broadcasts about sharing switch this page in and out of selection mode, but only when
 * their position matches fragmentPosition. Dependencies are injected in onViewCreated, after
 * onAttach has stored the host callbacks.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import app.di2.SpacesPageComponent;
import app.di2.FragmentModule;
import app.di2.SpacesPageModule;
import app.request.UnauthorizedRequestListener;
import app.network.ApiClient;
import app.api.request.FloorsRequest;
import app.listing.contract.SpaceSelectionView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.SpacesAdapter;
import com.taltator.vtsandroid.broadcast.SpacesFragmentBroadcastReceiver;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import logging.core.ErrorLogger;

public class SpacesPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SpacesAdapter.HasMoreChecker, SpacesFragmentBroadcastReceiver.SharingListener {

    @BindView(R.id.activity_space_list_view_pager_page_recycler_view)
    RecyclerView spacesRecyclerView;
    @BindView(R.id.activity_space_list_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_space_list_empty_view_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.activity_space_list_empty_view_message_text_view)
    TextView emptyTextView;
    @Inject
    SpacesAdapter adapter;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    SpacesFragmentBroadcastReceiver broadcastReceiver;
    @Inject
    @Named("property_id")
    String propertyId;
    @Inject
    @Named("title_resource_id")
    int titleResourceId;
    @Inject
    @Named("empty_message_resource_id")
    int emptyMessageResourceId;
    @Inject
    @Named("fragment_position")
    int fragmentPosition;

    EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    private SpacesPageCallbacks callbacks;

    /**
     * Starts at MAX_VALUE, so the first hasMorePages check sees items remaining until a response
     * supplies the real count.
     */
    private Integer totalCount = Integer.MAX_VALUE;
    private int currentPage = 1;
    /**
     * True means the next load replaces the list from page 1, and false means it appends the next
     * page. The endless scroll listener is the only code that sets it to false.
     */
    private Boolean pullToRefresh = true;
    /**
     * Set from hasMorePages, so it is true once the loaded pages already cover totalCount, which
     * stops further scroll loads.
     */
    private boolean hasMore = false;
    /**
     * Set while a request is in flight so that the scroll listener does not start a second one.
     */
    private boolean loading = false;

    public SpacesPageFragment() {
        // Required empty public constructor
    }

    /**
     * Reads callbacks, so it must be called after onAttach has set them.
     */
    public SpacesPageModule createSpacesModule() {
        return new SpacesPageModule(this, callbacks);
    }

    FragmentModule createFragmentModule() {
        return new FragmentModule(this);
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException unless the host implements SpacesPageCallbacks. This must run
        // before injectDependencies(), which passes callbacks into SpacesPageModule.
        callbacks = (SpacesPageCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_space_list_page, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The pullToRefresh argument is the field value when the response arrives, and the append
     * branch restores the field to true. The empty state is checked only for page 1, so an empty
     * later page leaves the list visible.
     */
    public void onPageLoaded(FloorContainer result, Boolean pullToRefresh) {
        ErrorLogger.debug("onRequestSuccess result=[%s] isDoingPullToRefresh=[%s]", result.toString(), pullToRefresh);
        totalCount = result.getSummaryData().getTotalCount();

        ArrayList<Pair<Space, Floor>> filteredSpaces = SpacesViewModel.getFilteredSpaces(result);

        if (currentPage == 1) {
            updateEmptyState(filteredSpaces);
        }

        if (pullToRefresh) {
            adapter.setItems(filteredSpaces);
        } else {
            adapter.appendItems(filteredSpaces);
            this.pullToRefresh = true;
        }

        // Reports the adapter's total item count, not the size of this page, so the host sees the
        // running total after appends.
        callbacks.onItemCountChanged(fragmentPosition, adapter.getItemCount());
        hasMore = hasMorePages();
        // Hide the refresh spinner when the response is received
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so sharing broadcasts reach this page only
        // while it is resumed.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Refresh path: reset to page 1 and clear hasMore. Next-page path: increment the page
        // counter, which onRequestFailure rolls back if the load fails.
        if (pullToRefresh) {
            hasMore = false;
            currentPage = 1;
            loadPage();
        } else {
            currentPage = currentPage + 1;
            loadPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(broadcastReceiver, broadcastReceiver.createIntentFilter());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound and dependencies injected before the setup calls, which use the
        // views and the injected adapter.
        ButterKnife.bind(this, view);

        injectDependencies();

        setupSwipeRefresh();
        setupRecyclerView();
        startRefresh();
    }

    protected void injectDependencies() {
        com.taltator.vtsandroid.application.VTS vts = (com.taltator.vtsandroid.application.VTS) getActivity().getApplication();
        SpacesPageComponent.builder()
                .appComponent(vts.getComponent())
                .appModule(createFragmentModule())
                .spacesPageModule(createSpacesModule())
                .build()
                .inject(this);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void onSharingStarted(int fragmentPosition) {
        // The receiver may notify every page, so each page ignores positions other than its own.
        if (this.fragmentPosition == fragmentPosition) {
            setPullToRefreshLocked(true);
            animateCheckboxes(true, null);
            adapter.enableSelectionMode();
        }
    }

    @Override
    public void onSharingEnded(int fragmentPosition) {
        if (this.fragmentPosition == fragmentPosition) {
            setPullToRefreshLocked(false);
            animateCheckboxes(false, null);
            adapter.disableSelectionMode();
        }
    }

    /**
     * setRefreshing only shows the spinner and does not call the listener, so onRefresh is called
     * directly. post defers the spinner until the layout has been laid out.
     */
    private void startRefresh() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        onRefresh();
    }

    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        spacesRecyclerView.setVisibility(View.GONE);
        emptyTextView.setText(getResources().getText(emptyMessageResourceId));
    }

    private void showList() {
        emptyLayout.setVisibility(View.GONE);
        spacesRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        spacesRecyclerView.setLayoutManager(layoutManager);
        spacesRecyclerView.setAdapter(adapter);
        // Sticky floor headers are drawn from the same adapter that supplies the rows.
        spacesRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        scrollListener = new EndlessScrollListener();
        spacesRecyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(true);
    }

    // True once the requested pages (20 items each) cover the total count
    private boolean hasMorePages() {
        // Example with a page size of 20: if totalCount is 45, page 2 gives 45 <= 40, which is
        // false, so more remain; page 3 gives 45 <= 60, which is true, so loading stops. A null
        // count also counts as covered.
        return totalCount == null || totalCount <= currentPage * 20;
    }

    private void loadPage() {
        FloorsRequest floorsRequest = new FloorsRequest();
        // The page title string is sent as the space occupancy filter.
        String propertyStatus = getResources().getString(titleResourceId);
        floorsRequest.withPage(getCurrentPage());
        // Must stay equal to the 20 used in hasMorePages, or the end-of-list check will drift from
        // what was actually requested.
        floorsRequest.withPageSize(Integer.valueOf(20));
        floorsRequest.withSpaceOccupancy(propertyStatus);

        if (propertyId != null) {
            floorsRequest.withPropertyId(propertyId);
        }

        FloorsRequest.FloorsParams params = floorsRequest.getParams();
        ApiClient client = getApiClient();

        // With no client, no request is made, and loading and the spinner stay as they were.
        if (client != null) {
            loading = true;
            client.get(params.getPath(),
                    params.getParams(),
                    FloorContainer.class,
                    new UnauthorizedRequestListener<FloorContainer>(getActivity()) {
                        @Override
                        public void onRequestSuccess(FloorContainer floorContainer) {
                            super.onRequestSuccess(floorContainer);
                            loading = false;
                            onPageLoaded(floorContainer, pullToRefresh);
                        }

                        @Override
                        public void onRequestFailure(SpiceException error) {
                            super.onRequestFailure(error);
                            ErrorLogger.error("The request fail while trying to get a new page");
                            loading = false;
                            // A failed next-page load undoes the increment from onRefresh, so the
                            // next scroll asks for the same page again.
                            if (!pullToRefresh) {
                                currentPage = currentPage - 1;
                                pullToRefresh = true;
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
            );
        }
    }

    public final void updateEmptyState(ArrayList<Pair<Space, Floor>> data) {
        if (data.isEmpty()) {
            showEmptyState();
        } else {
            showList();
        }
    }

    /**
     * Loads the next page while the user drags near the end of the list, reusing onRefresh with
     * pullToRefresh turned off.
     */
    public class EndlessScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only a drag by the user triggers a load; flings that settle on their own do not.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && isNotLoading() &&
                    isNearEnd(layoutManager.getChildCount(), layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.getItemCount())) {
                pullToRefresh = Boolean.FALSE;
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }

        private boolean isNotLoading() {
            // True only when items remain, meaning hasMore is false, and no request is running.
            return !hasMore && !loading;
        }

        private boolean isNearEnd(int visibleItemCount, int firstVisibleItem, int totalItemCount) {
            // Fires within ten items of the end. Example: 8 children, first visible position 15,
            // 30 items gives 23 >= 20, so it loads.
            return visibleItemCount + firstVisibleItem >= totalItemCount - 10;
        }
    }

    public static class SpacesPageFragmentFactory {
        public SpacesPageFragment newInstance(String propertyId, boolean hasBottomPadding, int titleResourceId,
                                              int emptyMessageResourceId, int currentPosition) {
            SpacesPageFragment fragment = new SpacesPageFragment();
            Bundle args = createArguments(propertyId, hasBottomPadding, titleResourceId,
                    emptyMessageResourceId, currentPosition);
            fragment.setArguments(args);

            return fragment;
        }

        Bundle createArguments(String propertyId, boolean hasBottomPadding, int titleResourceId,
                               int emptyMessageResourceId, int currentPosition) {
            Bundle args = new Bundle();
            // A null propertyId leaves the key out rather than storing null.
            if (propertyId != null) {
                args.putString("ARG_KEY_PROPERTY_ID", propertyId);
            }
            args.putBoolean("ARG_KEY_BOTTOM_PADDING_ENABLED", hasBottomPadding);
            args.putInt("ARG_TITLE", titleResourceId);
            args.putInt("ARG_EMPTY_MESSAGE", emptyMessageResourceId);
            args.putInt("ARG_FRAGMENT_POSITION", currentPosition);

            return args;
        }
    }

    /**
     * The host activity must implement this, because onAttach casts the context to it.
     */
    public interface SpacesPageCallbacks extends SpaceSelectionView {
        void onItemCountChanged(int fragmentPosition, int itemCount);

        void onSpaceSelected(Space space);

        void onSpaceDeselected(Space space);
    }

    private void setPullToRefreshLocked(boolean locked) {
        // Disables swipe refresh while selecting, so a pull cannot reload the list during sharing.
        swipeRefreshLayout.setEnabled(!locked);
    }

    private void animateCheckboxes(boolean visible, Animation.AnimationListener listener) {
        // These positions include partly visible rows, so the loop also animates rows cut off at
        // the edges.
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();


        if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION
                && lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
            for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; ++i) {
                // Each visible row is expected to be a RelativeLayout that contains the selection
                // checkbox.
                RelativeLayout view = (RelativeLayout) layoutManager.findViewByPosition(i);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.fragment_pipeline_spaces_checkbox);

                if (visible) {
                    // Checkboxes are cleared when shown, so a new sharing session starts with
                    // nothing ticked.
                    checkBox.setChecked(false);
                }

                // Animates the width between zero and the visible checkbox width; rows recycled
                // later are not animated.
                app.animation.TransitionUtils.animateViewWidth(getActivity(), checkBox,
                        getContext().getResources().getDimension(R.dimen.space_selection_checkbox_width_visible), visible, listener);
            }
        }
    }
}
