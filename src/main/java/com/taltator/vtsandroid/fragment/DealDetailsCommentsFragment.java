/*
 * Shows a deal's comments in a RecyclerView with sticky headers. The data comes from the hosting
 * context, which must implement DealDetailSource, and from CommentStageEvent posted on the app's
 * default event bus. onAttach takes the host, analytics and session. onCreate registers on the
 * bus, which onDestroy undoes, and reads the OpenCommentDialog intent extra. onCreateView builds
 * the list from whatever comments the host already holds, with the progress bar visible while
 * those are null. Tapping the fab puts the adapter into placeholder mode. The adapter's comment
 * callback inserts the new comment at the head of the host's list and posts it to the server; its
 * remove callback restores the empty view and the fab.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.DealDetailsCommentRecyclerViewAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.CommentStageEvent;
import com.taltator.vtsandroid.broadcast.FlagEvent;
import com.taltator.vtsandroid.fragment.fab.BaseFabFragment;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Stage;
import com.taltator.vtsandroid.util.widget.HideableFab;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import app.api.request.PostCommentRequest;
import app.request.UnauthorizedRequestListener;
import app.ui.callback.DealDetailSource;
import app.ui.dealterm.Callback;
import app.ui.scroll.FragmentScrollHandler;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealDetailsCommentsFragment extends BaseFabFragment {
    private View emptyView;
    private DealDetailSource dealHost;
    private RecyclerView recyclerView;
    private MaterialProgressBar progressBar;
    private HideableFab addCommentButton;
    /**
     * Read from the intent in onCreate; while true, the fab starts hidden and new adapters defer
     * notifications. The adapter's remove callback resets it to false.
     */
    private boolean openCommentDialog;
    private StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Session taken from the application in onAttach and handed to every adapter this fragment
     * creates.
     */
    Session imageLoader;
    AnalyticsManager analytics;

    /**
     * Yields null when the host has no deal yet; that null is passed unchanged into
     * PostCommentRequest.
     */
    private String getDealId() {
        Deal deal = dealHost.getDeal();
        return deal == null ? null : deal.getId();
    }
    private void hideAddCommentButton() {
        addCommentButton.setVisibility(View.GONE);
    }
    private boolean hasComments() {
        return dealHost != null && dealHost.getComments() != null;
    }
    /**
     * If the host had no comments at view creation and no event has arrived, the list has no
     * adapter yet. An empty one is created with the host's stage so showPlaceholders has a target.
     * The empty view and fab are hidden and the list scrolls to position 0 so the placeholder is
     * in view.
     */
    private void refreshComments() {
        DealDetailsCommentRecyclerViewAdapter adapter = (DealDetailsCommentRecyclerViewAdapter) recyclerView.getAdapter();
        if (adapter == null){
            adapter = createAdapter(new ArrayList<Comment>(), new HashMap<Comment, Stage>(), dealHost.getStage());
            recyclerView.setAdapter(adapter);
        }

        adapter.showPlaceholders();
        emptyView.setVisibility(View.GONE);
        hideAddCommentButton();
        scrollToTop();
    }
    private void setAddCommentListener() {
        addCommentButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refreshComments();
                    }
                });
    }
    private void showAddCommentButton() {
        addCommentButton.setVisibility(View.VISIBLE);
    }
    private void scrollToTop() {
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context does not implement DealDetailSource; every
        // later dealHost call depends on this cast.
        dealHost = (DealDetailSource) context;
        VTS application = (VTS) context.getApplicationContext();
        analytics = application.getAnalyticsManager();
        imageLoader = application.getSession();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration lasts from onCreate to onDestroy, which is longer than the view
        // exists, so onEvent may run with no views; it checks for null fields first.
        VTS.getDefaultConfig().register(this);
        // analytics is assigned in onAttach, which runs before onCreate, so it is set by this
        // point.
        analytics.track("CommentDealDetailsOpened");
        openCommentDialog = getActivity().getIntent().getBooleanExtra("OpenCommentDialog", false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_deal_details_comments_section, container, false);

        initRecyclerView(rootView);
        initProgressBar(rootView);
        initEmptyView(rootView);
        initAddCommentButton(rootView);

        // Must follow initRecyclerView because setupRecyclerView sets the layout manager on the
        // recyclerView field.
        setupRecyclerView(recyclerView);

        updateProgressBar(progressBar);
        setAddCommentListener();

        // isEmptyList is true only for a non-null empty list, so comments still loading (null)
        // keep the progress bar instead of the empty view.
        if (isEmptyList(dealHost.getComments())) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The fab appears once comments are loaded, even if there are none; the openCommentDialog
        // check below can hide it again.
        if (dealHost.getComments() != null) {
            showAddCommentButton();
        }

        if (openCommentDialog){
            hideAddCommentButton();
        }

        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getDefaultConfig().unregister(this);
    }
    /**
     * Receives comments from the bus and does nothing if the views are not created. Otherwise it
     * hides the progress bar, shows the fab, and either installs a new adapter for the event's
     * comments or shows the empty view. A null list is not treated as empty and goes to
     * setupAdapter.
     */
    public void onEvent(CommentStageEvent event) {
        if (recyclerView == null || addCommentButton == null || emptyView == null) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        List<Comment> comments = event.getComments();
        Map<Comment, Stage> stageByComment = event.getStageByComment();
        showAddCommentButton();
        if (!isEmptyList(comments)) {
            setupAdapter(recyclerView, comments, stageByComment, dealHost.getStage());
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initEmptyView(View rootView) {
        emptyView = rootView.findViewById(R.id.fragment_deal_details_comments_section_empty_view_layout);
    }
    private void initProgressBar(View rootView) {
        progressBar =  (MaterialProgressBar) rootView.findViewById(R.id.fragment_deal_details_comments_section_material_material_progress_bar);
    }
    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_deal_details_comments_section_recycler_view);
    }
    /**
     * null gives false, an empty list gives true, and a list of one comment gives false.
     */
    private boolean isEmptyList(List<Comment> comments) {
        return comments != null && comments.size() == 0;
    }
    private void initAddCommentButton(View rootView) {
        addCommentButton = (HideableFab) rootView.findViewById(R.id.fragment_deal_details_comments_section_add_comment_image_button);
        setFab(addCommentButton);
    }
    private void setupRecyclerView(RecyclerView recyclerView) {
        // An adapter is only built when the host already holds comments. Otherwise refreshComments
        // or onEvent creates one later.
        if (hasComments()) {
            setupAdapter(recyclerView, dealHost.getComments(), dealHost.getCommentStages(), dealHost.getStage());
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setOnScrollListener(new FragmentScrollHandler(this));
    }
    private void setupAdapter(RecyclerView recyclerView, List<Comment> comments, Map<Comment, Stage> stageByComment, Stage dealStage) {
        DealDetailsCommentRecyclerViewAdapter adapter = createAdapter(comments, stageByComment, dealStage);

        recyclerView.setAdapter(adapter);
        // The previous decoration is removed first, so only one header decoration, bound to the
        // current adapter, stays on the list.
        if (headersDecoration != null) {
            recyclerView.removeItemDecoration(headersDecoration);
        }
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
    }
    private DealDetailsCommentRecyclerViewAdapter createAdapter(List<Comment> comments, Map<Comment, Stage> stageByComment, Stage dealStage) {
        final DealDetailsCommentRecyclerViewAdapter adapter = new DealDetailsCommentRecyclerViewAdapter(imageLoader, analytics, comments, stageByComment, dealStage);
        // Defer mode follows openCommentDialog as it is when the adapter is built.
        adapter.setDeferNotify(openCommentDialog);
        adapter.setCommentCallback(new Callback<Comment>() {
            @Override
            public void onCallback(Comment comment) {
                String dealId = getDealId();
                // Prepended to the host's own list, so the host's data includes the new comment
                // and a later view creation shows it.
                dealHost.getComments().add(0, comment);
                sendComment(comment, dealId);
                showAddCommentButton();
                emptyView.setVisibility(View.GONE);
            }
        });
        adapter.setRemoveCallback(new Callback<Void>() {
            @Override
            public void onCallback(Void argument) {
                // Placeholders are excluded from the count, so the empty view returns only when no
                // real comments remain.
                if (adapter.getCommentsWithoutPlaceholders().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showAddCommentButton();
                // Leaves dialog mode: later adapters stop deferring notifications, and the next
                // onCreateView no longer hides the fab.
                adapter.setDeferNotify(false);
                openCommentDialog = false;
            }
        });
        return adapter;
    }
    private void sendComment(final Comment comment, String dealId) {
        VTS.getInstanceAnalytics().track("CommentSent");
        // The request goes through the host activity's network manager, so getActivity() must be a
        // BaseActivity or the cast throws.
        final PostCommentRequest.PostCommentParams params = new PostCommentRequest(dealId, comment).getRequest();
        ((BaseActivity) getActivity()).getNetworkManager()
                .post(params.getPath(), params.getParams(), Void.class, new UnauthorizedRequestListener<Void>(getActivity()) {
                    @Override
                    public void onRequestSuccess(Void void1) {
                        super.onRequestSuccess(void1);
                        // On success, FlagEvent(true) is posted on the default bus. Failure
                        // handling is left entirely to UnauthorizedRequestListener.
                        VTS.getDefaultConfig().post(new FlagEvent(true));
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                    }
                });
    }
    private void updateProgressBar(MaterialProgressBar progressBar) {
        // Visible only while the host's comments are null; onEvent hides it when data arrives.
        progressBar.setVisibility(hasComments() ? View.GONE : View.VISIBLE);
    }
}
