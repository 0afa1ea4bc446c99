/*
 * Shows a contact's deals as a DealListView whose state comes from an injected presenter.
 * onViewCreated binds the views, and onActivityCreated then builds the component and injects it.
 * That injection also wires the RecyclerView through the injected method setupRecyclerView. The
 * three DealListView methods switch between the loading, empty and list states. On save, the
 * adapter's current deals go into the Bundle, and the presenter receives that Bundle in
 * onViewStateRestored.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.DealListAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.TenantRepContact;

import app.auth.DealListPresenter;
import app.auth.DealListView;
import app.di.NetworkModule;
import app.di2.DealListComponentImpl;
import app.di2.DealListModule;
import app.di2.FragmentModule;
import b.f.a.prefs.DealDataSource;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DealListFragment extends Fragment implements DealListView
{

    @Inject
    DealListPresenter presenter;
    @BindView(R.id.fragment_deals_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_deals_list_empty_text)
    TextView emptyTextView;

    @Inject
    DealListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_deals_list, container, false);
    }

    /**
     * The deals are copied into an ArrayList because putParcelableArrayList requires one. The key
     * "ARG_SAVED_DEALS" is the one they are written under.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        ArrayList<CompactDeal> deals = new ArrayList<>(adapter.getDeals());
        outState.putParcelableArrayList("ARG_SAVED_DEALS", deals);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // savedInstanceState is null on a first start, and the presenter receives it as-is.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    DealListModule createDealListModule()
    {
        return new DealListModule(this);
    }

    FragmentModule createDealViewModule()
    {
        return new FragmentModule(this);
    }

    NetworkModule createAppModule()
    {
        return new NetworkModule();
    }

    /**
     * Dagger runs injected methods after injected fields, so adapter is set before
     * setupRecyclerView uses it. recyclerView is already bound, because onViewCreated runs before
     * this method.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        VTS application = (VTS) getActivity().getApplication();
        DealListComponentImpl.DealListComponentBuilder builder = DealListComponentImpl.builder();
        builder.setAppComponent(application.getComponent());
        builder.setFragmentModule(createDealViewModule());
        builder.setDealListModule(createDealListModule());
        builder.setModule(createAppModule());
        builder.build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy()
    {
        // Stops the presenter before the fragment is destroyed.
        presenter.stop();
        super.onDestroy();
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * Called by Dagger during inject(this), with its three arguments supplied by the component,
     * rather than called directly.
     */
    @Inject
    void setupRecyclerView(LinearLayoutManager layoutManager, DealDataSource listener, StickyRecyclerHeadersDecoration adapterChangeObserver)
    {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(listener);
        recyclerView.addItemDecoration(adapterChangeObserver);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the list keeps its layout space while the empty text is
     * shown.
     */
    @Override public void showEmpty() {
        recyclerView.setVisibility(View.INVISIBLE);
        adapter.hideLoading();
        emptyTextView.setVisibility(View.VISIBLE);
    }
    /**
     * The loading indicator is shown by the adapter inside the visible list, not by a separate
     * view.
     */
    @Override public void showLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.showLoading();
        emptyTextView.setVisibility(View.INVISIBLE);
    }
    /**
     * Loading is hidden before the deals are set, so the adapter ends in its list state.
     */
    @Override public void showDeals(List<CompactDeal> deals) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.hideLoading();
        adapter.setDeals(deals);
        emptyTextView.setVisibility(View.INVISIBLE);
    }

    public static class DealListFragmentFactory
    {
        /**
         * Stores the contact in the arguments Bundle under "ARG_CONTACT", so it comes back when
         * the fragment is recreated.
         */
        public DealListFragment newInstance(TenantRepContact contact)
        {
            DealListFragment fragment = new DealListFragment();
            Bundle arguments = createArguments(contact);
            fragment.setArguments(arguments);
            return fragment;
        }

        Bundle createArguments(TenantRepContact contact)
        {
            Bundle args = new Bundle();
            args.putParcelable("ARG_CONTACT", contact);
            return args;
        }
    }
}
