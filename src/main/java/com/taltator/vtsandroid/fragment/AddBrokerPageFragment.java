/*
 * Shows the brokers attached to a deal, lets the user add one through a form row, and hands the
 * resulting list to a Deal. onCreateView inflates the layout, finds the RecyclerView, starts the
 * broker-list request and then builds the adapter. The request callback writes into that adapter,
 * so it relies on setupRecyclerView having already run. The brokers field is shared by the
 * callback, the adapter and applyBrokersToDeal.
 */
package com.taltator.vtsandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.request.UnauthorizedRequestListener;
import app.api2.BrokerRequests;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.AddBrokerAdapter;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.BrokerList;
import com.taltator.vtsandroid.model.Deal;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class AddBrokerPageFragment extends Fragment {

    /**
     * Brokers chosen for the deal; replaced by setBrokers or, once the list request succeeds, by
     * the adapter's own list.
     */
    private List<Broker> brokers = new ArrayList<>();
    private List<Broker> brokerList = new ArrayList<>();
    private List<String> brokerNames = new ArrayList<>();

    private RecyclerView recyclerView;
    private AddBrokerAdapter brokerAdapter;

    /* Instance Methods */

    // View creation
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        bindViews(view);
        // The success callback dereferences brokerAdapter, which is only assigned in
        // setupRecyclerView, so the adapter must exist before a result is delivered.
        loadBrokers();
        setupRecyclerView();
        return view;
    }

    private View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_broker_page, container, false);
    }

    private void bindViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.fragment_add_broker_recycler_view);
    }

    // Network request
    private void loadBrokers() {
        BrokerRequests.fetchBrokerList((BaseActivity) getActivity(), new UnauthorizedRequestListener<BrokerList>(getActivity()){

            @Override
            public void onRequestSuccess(final BrokerList result) {
                super.onRequestSuccess(result);
                brokerList = result;
                // Point brokers at the adapter's list so that applyBrokersToDeal sends whatever
                // the user has added in the UI.
                brokers = brokerAdapter.getBrokers();
                brokerAdapter.setSuggestedBrokers(brokerList);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
            }
        });
    }

    // Recycler view
    private AddBrokerAdapter createBrokerAdapter() {
        // Built from the field values at this moment, so brokers passed to setBrokers before
        // onCreateView reach the adapter, while later setBrokers calls change only this fragment's
        // field.
        AddBrokerAdapter adapter = new AddBrokerAdapter(this.brokers, this.brokerList);
        adapter.setFocusListener(new AddBrokerAdapter.CellFocusListener() {
            @Override
            public void onCellFocus(View focusedView, int position) {
                recyclerView.smoothScrollToPosition(position);
            }
        });
        adapter.setClickListener(new AddBrokerAdapter.CellClickListener() {
            @Override
            public void onCellClick(View clickedView, int position) {
                // Any click scrolls back to the top, whichever position was clicked.
                recyclerView.smoothScrollToPosition(0);
            }
        });
        return adapter;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new FadeInAnimator());
        this.brokerAdapter = createBrokerAdapter();
        recyclerView.setAdapter(this.brokerAdapter);
    }

    // Setters / Getters
    public void setBrokers(List<Broker> brokers) {
        this.brokers = brokers;
    }

    public List<String> getBrokerNames() {
        return brokerNames;
    }

    public void setBrokerNames(List<String> brokerNames) {
        this.brokerNames = brokerNames;
    }

    // Helpers
    public void applyBrokersToDeal(Deal deal) {
        // Before the view exists there is no adapter, so the deal simply gets the current brokers
        // field, an empty list unless setBrokers was called. Otherwise the pending form entry is
        // added and the form cleared before the list is copied.
        if (brokerAdapter != null) {
            brokerAdapter.addFormBroker();
            brokerAdapter.clearForm();
        }
        deal.setBrokerList(brokers);
    }
}
