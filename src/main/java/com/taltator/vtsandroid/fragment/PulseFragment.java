/*
 * Shows a feed of pulses, paged by offset in requests of 20 items, with sticky headers.
 * pageOffset, loading and finished are shared by loadPulses, the pull-to-refresh handler and
 * PaginationScrollListener. The scroll listener only fetches further pages, so the first load
 * starts from showLoading. After each successful page, a mark-all-read request is sent. Paging
 * state and the loaded items are saved in onSaveInstanceState and restored in onViewStateRestored.
 * Tapping a pulse that has a deal opens DealDetailsActivity on a page chosen by the pulse type.
 */
package com.taltator.vtsandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.network.ApiClient;
import app.api.request.OffsetLimitRequest;
import app.ui.callback.PulseListener;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.PulseAdapter;
import com.taltator.vtsandroid.adapter.viewholder.PulseViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Pulse;
import com.taltator.vtsandroid.util.recyclerview.decorator.SpacingItemDecoration;
import com.taltator.vtsandroid.util.widget.CoordinatorSwipeRefreshLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PulseFragment extends Fragment implements PulseListener {

    /**
     * Both strings are resolved once, when the class is initialized, through VTS.getContext; they
     * are used below as request paths.
     */
    private static final String retrievalMessage = VTS.getContext().getResources().getString(R.string.pulse_retrieval);
    private static final String markAllAsReadTitle = VTS.getContext().getResources().getString(R.string.pulse_mark_all_as_read);

    private RecyclerView recyclerView;
    /**
     * Number of pulses received so far, sent as the next request offset; it is saved under the
     * "pageSize" key.
     */
    private int pageOffset;
    /**
     * True from the moment a request is issued until its success or failure callback runs; it
     * blocks scroll paging and refresh.
     */
    private boolean loading;
    /**
     * Set once a page returns fewer than 20 items; it stops further scroll paging until
     * resetPaging runs.
     */
    private boolean finished;

    private MaterialProgressBar progressBar;
    private ApiClient spiceManager;
    private PulseAdapter pulseAdapter;

    private CoordinatorSwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;

    private void setupRecyclerView() {
        pulseAdapter = new PulseAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The spacing of 20 is passed as is to SpacingItemDecoration.
        int spacing = 20;
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spacing);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(pulseAdapter);

        recyclerView.addOnScrollListener(new PaginationScrollListener());
        // The sticky-header decoration is built from the same adapter, so its headers follow the
        // adapter's items.
        StickyRecyclerHeadersDecoration adapterDecoration = new StickyRecyclerHeadersDecoration(pulseAdapter);
        recyclerView.addItemDecoration(adapterDecoration);
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while a page load is running, because resetPaging would
                // clear items that the pending response is about to extend.
                if (canRefresh()) {
                    resetPaging();
                    loadPulses();
                } else {
                    Toast.makeText(getActivity(), "Currently retrieving more content. Please wait until this is finished.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean isFirstPage() {
        // Checked in the success callback before pageOffset grows, so only the first response
        // swaps the progress bar for the list.
        return pageOffset == 0 && !finished;
    }

    /**
     * A visible progress bar also means a load is in progress, whether the initial one or a next
     * page.
     */
    private boolean canRefresh() {
        return !loading && progressBar.getVisibility() == View.GONE;
    }

    private void markAllAsRead() {
        // The PUT sends no body and expects no response value; the listener only applies its
        // default handling.
        getSpiceManager().put(markAllAsReadTitle, null, Void.class, new UnauthorizedRequestListener<Void>(getActivity()));
    }

    private void loadPulses() {
        OffsetLimitRequest request = new OffsetLimitRequest();
        request.withOffset(pageOffset);
        request.withLimit(20);
        request.withPath(retrievalMessage);

        OffsetLimitRequest.OffsetLimitParams requestParams = request.getParams();
        // The flag is raised before the request is sent, so scroll events that arrive meanwhile
        // cannot start a second request.
        loading = true;

        getSpiceManager().get(
            requestParams.getPath(),
            requestParams.getQueryParams(),
            Pulse[].class,
            new UnauthorizedRequestListener<Pulse[]>(getActivity()) {
                @Override
                public void onRequestSuccess(Pulse[] pulses) {
                    super.onRequestSuccess(pulses);
                    if (isFirstPage()) showContent();
                    else progressBar.setVisibility(View.GONE);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    List<Pulse> pulseArray = Arrays.asList(pulses);
                    int arraySize = pulseArray.size();
                    // For example, a full page of 20 at offset 20 moves the offset to 40; a page
                    // of 7 at offset 40 moves it to 47 and sets finished.
                    pageOffset += arraySize;
                    if (arraySize < 20) finished = true;

                    loading = false;
                    pulseAdapter.addPulses(pulseArray);
                    // Each successful page, including later ones, sends the mark-all-read request
                    // again.
                    markAllAsRead();
                }
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    loading = false;
                    // When the fragment is detached, only the loading flag is reset and no UI is
                    // touched.
                    if (getActivity() != null){
                        String errorResponse = VTS.getContext().getResources().getString(R.string.server_unavailable_error_message);
                        Toast.makeText(getActivity(),
                            errorResponse,
                            Toast.LENGTH_SHORT).show();
                        showContent();
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
    }

    public ApiClient getSpiceManager() {
        if (spiceManager == null) {
            // Looked up lazily and cached; the host activity must be a BaseActivity.
            spiceManager = ((BaseActivity) getActivity()).getNetworkManager();
        }
        return spiceManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse, container, false);
        bindViews(view);
        setupRecyclerView();
        setupRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Items still shown in the adapter are marked read when the view goes away.
        pulseAdapter.markAllAsRead();
    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The offset is stored under "pageSize", and restoreState reads the same key back.
        savedInstanceState.putInt("pageSize", pageOffset);
        savedInstanceState.putBoolean("finished", finished);
        ArrayList<Pulse> pulses = new ArrayList<>();
        pulses.addAll(pulseAdapter.getPulses());
        savedInstanceState.putParcelableArrayList("data", pulses);
    }

    @Override
    public void onViewStateRestored( Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On a first creation there is no saved bundle, so the list stays empty until showLoading
        // runs.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    public void showContent() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void resetPaging() {
        pageOffset = 0;
        finished = false;
        // Clearing the adapter together with the counters keeps the next page from being appended
        // to stale items.
        pulseAdapter.clear();
    }

    /**
     * Entry point for the first page; the progress bar it shows also blocks pull-to-refresh until
     * the response arrives.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        loadPulses();
    }

    private void restoreState( Bundle savedInstanceState) {
        pageOffset = savedInstanceState.getInt("pageSize");
        finished = savedInstanceState.getBoolean("finished");
        ArrayList<Pulse> pulses = savedInstanceState.getParcelableArrayList("data");
        if (pulses != null) pulseAdapter.addPulses(pulses);
    }

    private void bindViews( View view) {
        progressBar = (MaterialProgressBar) view.findViewById(R.id.pulse_progress);
        refreshLayout = (CoordinatorSwipeRefreshLayout) view.findViewById(R.id.pulse_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.pulse_rv);
    }

    @Override
    public void onPulseHolderSelected(Pulse pulse, PulseViewHolder pulseViewHolder) {
        VTS.getInstanceAnalytics().trackEvent("PulseCellTapped");
        // The item is marked read locally before navigation, whether or not it has a deal.
        pulseAdapter.markReadById(pulse.getId());
        if (pulse.getDeal() != null) {
            DealDetailsActivity.IntentBuilder intentBuilder = new DealDetailsActivity.IntentBuilder(getContext());
            intentBuilder.fromDeal(pulse.getDeal());

            // Types other than these three open the details screen with the builder's default
            // page.
            switch (pulse.getType()) {
                case "comment added":
                    intentBuilder.startOnPage2();
                    break;
                case "deal stage added":
                    intentBuilder.startOnPage0();
                    break;
                case "deal term added":
                    intentBuilder.startOnPage1();
                    break;
            }

            startActivity(intentBuilder.build());
        }
    }

    @Override
    public void onPulseSelected(Pulse pulse) {
        VTS.getInstanceAnalytics().trackEvent("PulseAddCommentTapped");
        // Pulses without a deal only record the analytics event.
        if (pulse.getDeal() != null) {

            DealDetailsActivity.IntentBuilder intentBuilder = new DealDetailsActivity.IntentBuilder(getContext());
            intentBuilder.fromDeal(pulse.getDeal());
            intentBuilder.startOnPage2();

            intentBuilder.withCommentDialog();
            startActivity(intentBuilder.build());
        }
    }

    private class PaginationScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // pageOffset > 0 keeps this listener from ever loading the first page itself.
            boolean shouldRequestNext = !loading && !finished && pageOffset > 0;
            if (shouldRequestNext) {
                // The load triggers within 10 items of the end; for example, 8 visible children
                // starting at position 25 out of 40 items gives 33 >= 30, so the next page is
                // requested.
                boolean almostToBottom = layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount() - 10;
                if (almostToBottom) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadPulses();
                }
            }
        }
    }
}
