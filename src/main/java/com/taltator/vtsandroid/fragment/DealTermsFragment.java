/*
 * Lists a deal's terms, newest first, in a RecyclerView and prepares a fab that launches
 * AddDealTermActivity. The term list, parent id and units label arrive as arguments written by
 * newInstance. onCreate reads them and registers on the app bus, which onDestroy undoes. A
 * DealTerm event prepends to the list the adapter was built on, then posts to the view's queue to
 * notify the insert, update the empty view, refresh the intent's LAST_DEAL_TERM extra and scroll
 * to the top. onActivityCreated hands the activity kept from onAttach to the adapter.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.adapter.DealTermAdapter2;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.fab.FabHostFragment;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.util.recyclerview.SmoothScrollerLayoutManager;
import com.taltator.vtsandroid.util.widget.HideableFab;

import app.ui.scroll.FragmentScrollHandler;

import java.util.ArrayList;
import java.util.List;

public class DealTermsFragment extends FabHostFragment {

    /**
     * Replaced in onCreate by the argument list; that same instance is given to DealTermAdapter2,
     * so adding to it changes what the adapter shows once notified.
     */
    private List<DealTerm> dealTerms = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;
    private HideableFab addDealTermButton;
    private LinearLayoutManager layoutManager;
    private String parentId;
    private UnitsLabel unitsLabel;
    private Activity activity;
    /**
     * Built once in openAddDealTerm; onEvent rewrites its LAST_DEAL_TERM extra so the next launch
     * carries the newest term.
     */
    private Intent addDealTermIntent;

    private void initAddDealTermButton(View rootView) {
        addDealTermButton = (HideableFab) rootView.findViewById(R.id.fragment_deal_details_deal_terms_section_add_deal_term_image_button);
        setFab(addDealTermButton);
    }
    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_deal_details_deal_terms_section_recycler_view);
    }
    private void updateEmptyView(View emptyView){
        // With 0 terms the empty view is VISIBLE; with 3 it is GONE.
        emptyView.setVisibility(dealTerms.size() > 0 ? View.GONE : View.VISIBLE);
    }
    private void attachAdapter(){
        DealTermAdapter2 adapter = getDealTermAdapter();
        // Returns quietly when the list has no adapter; otherwise the adapter gets the activity
        // stored in onAttach.
        if (adapter == null) {
            return;
        }
        adapter.attachContext(activity);
    }
    private void openAddDealTerm() {
        // getActivity() must be a DealDetailsActivity, or the casts below throw. The intent is
        // built once, at view creation; the fab's click listener holds it, so onEvent updates its
        // LAST_DEAL_TERM extra in place.
        setFab(addDealTermButton);
        setView(((DealDetailsActivity) getActivity()).getCircularRevealOverlay());
        setSecondaryFab(((DealDetailsActivity) getActivity()).getHideableFab());
        addDealTermIntent = new Intent(getActivity(), AddDealTermActivity.class);
        // Only set when terms exist. Index 0 is the newest because onEvent inserts at the front.
        if (dealTerms.size() > 0)
            addDealTermIntent.putExtra("LAST_DEAL_TERM", dealTerms.get(0));
        addDealTermIntent.putExtra("DEAL_UNITS_LABEL", unitsLabel);
        addDealTermIntent.putExtra("DEAL_TERM_PARENT_ID", parentId);
        setIntent(addDealTermIntent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView in the fragment lifecycle, so the adapter set in
        // setupRecyclerView is in place.
        attachAdapter();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VTS.getDefaultConfig().register(this);
        Bundle args = getArguments();
        if (args != null) {
            // These keys match the ones newInstance writes, so arguments built by newInstance
            // restore all three values.
            dealTerms = args.getParcelableArrayList("DEAL_TERM_LIST_KEY");
            parentId = args.getString("DEAL_TERM_PARENT_ID");
            unitsLabel = args.getParcelable("DEAL_UNITS_LABEL");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_deal_details_deal_terms_section, container, false);

        initEmptyView(rootView);
        initAddDealTermButton(rootView);
        initRecyclerView(rootView);

        setupRecyclerView(recyclerView);
        // Visibility is computed here from the list size, and again whenever a term arrives.
        updateEmptyView(emptyView);
        openAddDealTerm();
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getDefaultConfig().unregister(this);
    }
    public void onEvent(DealTerm dealTerm) {
        // Prepended even when the view is absent, so a later onCreateView shows the term.
        dealTerms.add(0, dealTerm);
        if (recyclerView == null) {
            return;
        }
        // The two posted runnables run in order on the view's queue: the insert is notified before
        // the scroll to position 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Index 0 matches the add(0, …) above; the adapter shares the dealTerms list.
                recyclerView.getAdapter().notifyItemInserted(0);
                updateEmptyView(emptyView);
                addDealTermIntent.putExtra("LAST_DEAL_TERM", dealTerms.get(0));
            }
        });
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    public DealTermAdapter2 getDealTermAdapter() {
        return (DealTermAdapter2) recyclerView.getAdapter();
    }
    public static DealTermsFragment newInstance(List<DealTerm> dealTerms, String parentId, UnitsLabel unitsLabel) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("DEAL_TERM_LIST_KEY", (ArrayList)dealTerms);
        args.putString("DEAL_TERM_PARENT_ID", parentId);
        args.putParcelable("DEAL_UNITS_LABEL", unitsLabel);
        DealTermsFragment fragment = new DealTermsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initEmptyView(ViewGroup rootView) {
        emptyView = rootView.findViewById(R.id.fragment_deal_details_deal_terms_section_empty_view_layout);
    }
    private void setupRecyclerView(RecyclerView recyclerView) {
        layoutManager = new SmoothScrollerLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new DealTermAdapter2(dealTerms));
        recyclerView.setOnScrollListener(new FragmentScrollHandler(this));
    }
}
