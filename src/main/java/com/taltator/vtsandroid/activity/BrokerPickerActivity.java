/*
 * Runs keyword searches for brokers against the server and feeds the results into the picker list
 * that AbstractBrokerPickerActivity manages. initLayout fires an empty-term search, each
 * filterNames call fires another, and each new search cancels the one still in flight.
 * ContactsRequestListener keeps the response's broker list in brokers2 for initViews, hands its
 * contact list to contactsListener, then marks the adapter's search completed and refreshes it.
 * initLayout must run before any response arrives, because both response handlers call
 * contactsListener.
 */
package com.taltator.vtsandroid.activity;

import android.app.Activity;
import android.os.Bundle;

import app.request.UnauthorizedRequestListener;
import app.api.request.PublicBrokerRequest;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.AbstractBrokerPickerActivity;
import com.taltator.vtsandroid.adapter.BrokerPickerAdapter;
import com.taltator.vtsandroid.adapter.BrokerPickerAdapter3;
import com.taltator.vtsandroid.model.ContactsResponse;
import com.taltator.vtsandroid.model.Nameable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BrokerPickerActivity extends AbstractBrokerPickerActivity {

	private SpiceRequest searchRequest;
	/**
	 * Broker list from the latest successful response, read by initViews; null until a response
	 * arrives, and reset to an empty list on any failure other than cancellation.
	 */
	private List<? extends Nameable> brokers2;
	private BrokerListRequestListener contactsListener;

	@Override
	protected void filterNames(String name) {
		final BrokerPickerAdapter adapter = getAdapter();
		// While the adapter is not yet set, no search is started and the typed term is dropped.
		if (adapter != null) {
			adapter.setSearchState(BrokerPickerAdapter.SearchState.PRIMARY_SEARCH_INITIATED);
			search(name);
		}
	}

	@Override
	public PickerMode getMode() {
		return PickerMode.Double;
	}

	@Override
	public String getPickerTitle() {
		return getResources().getString(R.string.select_broker_title);
	}

	@Override
	public void initLayout() {
		// Created before the first search because both callbacks of ContactsRequestListener
		// forward to it.
		contactsListener = new BrokerListRequestListener(this);
		search("");
	}

	@Override
	public void applySelection(ArrayList activities, List availablePeople) {
		setAdapter(new BrokerPickerAdapter3(this, activities, availablePeople));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean shouldShowAddUser() {
		return true;
	}

	public void search(String term) {
		// Cancelling the previous request stops an older, slower response from overwriting newer
		// results; the cancelled request then reaches onRequestFailure, which recognises it by its
		// message.
		if (searchRequest != null) {
			getNetworkManager().cancel(searchRequest);
		}
		PublicBrokerRequest brokerRequest = new PublicBrokerRequest();
		brokerRequest.withKeywords(term);
		PublicBrokerRequest.PublicBrokerBody body = brokerRequest.build();
		searchRequest = getNetworkManager().executeGet(body.getPath(), body.getParams(), ContactsResponse.class, new ContactsRequestListener(this));
	}

	public List<Nameable> initViews() {
		return (List<Nameable>) brokers2;
	}

	public class ContactsRequestListener extends UnauthorizedRequestListener<ContactsResponse> {

		public ContactsRequestListener(Activity parent) {
			super(parent);
		}

		@Override
		public void onRequestSuccess(ContactsResponse contactsResponse) {
			super.onRequestSuccess(contactsResponse);
			ArrayList contacts = contactsResponse.getContacts();
			ArrayList brokers = contactsResponse.getBrokers();
			Timber.d("contact list size is %s, broker list size is %s", contacts.size(), brokers.size());
			brokers2 = brokers;
			contactsListener.onRequestSuccess(contacts);
			getAdapter().setSearchState(BrokerPickerAdapter.SearchState.SECONDARY_SEARCH_COMPLETED);
			getAdapter().notifyDataSetChanged();
			updateEmptyView();
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			super.onRequestFailure(spiceException);
			contactsListener.onRequestFailure(spiceException);
			// A failure with this cancellation message comes from a newer search replacing this
			// one, so state is left for that newer request to update.
			if (!spiceException.getMessage().equals("Request has been cancelled explicitely.")) {
				brokers2 = new ArrayList<>();
				getAdapter().setSearchState(BrokerPickerAdapter.SearchState.SECONDARY_SEARCH_COMPLETED);
				getAdapter().notifyDataSetChanged();
			}
		}
	}

}
