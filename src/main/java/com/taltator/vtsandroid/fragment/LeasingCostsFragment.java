/*
 * Shows a deal term's leasing costs and commissions in a RecyclerView backed by an
 * ImprovementAdapter. On save, a background task splits the adapter's full improvement list by
 * type into the deal term's building, tenant and other lists. The host AddDealTermActivity then
 * recomputes the net effective rent on the UI thread. ensureImprovementLists replaces missing
 * lists with empty ones.
 */
package com.taltator.vtsandroid.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.adapter.DealTermAdapter;
import com.taltator.vtsandroid.adapter.ImprovementAdapter;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.Improvement;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

public class LeasingCostsFragment extends DealTermFragment {
	@Override
	public View createContentView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		View layout = _inflater.inflate(R.layout.fragment_add_leasing_costs_and_commision_deal_terms_page, _container,
				false);
		setupRecyclerView(layout);
		return layout;
	}

	/**
	 * Stores the term and turns each null list, commissions included, into an empty one; lists
	 * that already exist are kept as they are.
	 */
	public void ensureImprovementLists(DealTerm dealTerm) {
		setDealTerm(dealTerm);
		if (getDealTerm().getTenantImprovementList() == null)
			getDealTerm().setTenantImprovementList(new ArrayList<Improvement>());
		if (getDealTerm().getBuildingImprovementList() == null)
			getDealTerm().setBuildingImprovementList(new ArrayList<Improvement>());
		if (getDealTerm().getOtherImprovementList() == null)
			getDealTerm().setOtherImprovementList(new ArrayList<Improvement>());
		if (getDealTerm().getCommissionList() == null)
			getDealTerm().setCommissionList(new ArrayList<>());
	}

	@Override
	public DealTermAdapter getAdapter2() {
		return (ImprovementAdapter)getRecyclerView().getAdapter();
	}

	@Override
	public void saveDealTerm() {
		getSummaryView().showProgressBar();

		// split the improvements, then re-calculate the net effective rent
		AsyncTask<Void, Void, Void> improvementUpdater = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... voids) {
				ImprovementAdapter adapter = (ImprovementAdapter)getAdapter2();
				splitImprovements(adapter.getAllImprovements());
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// Skips the recalculation when the recycler view no longer has an adapter. The
				// host activity must be an AddDealTermActivity for the cast to succeed.
				if (getAdapter2() != null) {
					((AddDealTermActivity)getActivity()).calculateNetEffectiveRent(getDealTerm());
				}
			}
		};
		improvementUpdater.execute();
	}

	/**
	 * The adapter receives whatever getDealTerm returns at this moment, so a term set later is not
	 * handed to it here.
	 */
	private void setupRecyclerView(View layout) {
		setRecyclerView((RecyclerView)layout.findViewById(R.id.add_leasing_costs_and_commissions_recyclerview));
		getRecyclerView().setItemAnimator(new FadeInDownAnimator());

		// Create layout manager and adapter
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		setLayoutManager2(layoutManager);
		getRecyclerView().setLayoutManager(layoutManager);
		ImprovementAdapter adapter = new ImprovementAdapter(this, getDealTerm());
		getRecyclerView().setAdapter(adapter);
	}

	/**
	 * Rebuilds all three lists from scratch, in input order. Any type other than the building and
	 * tenant constants goes to the other list, so types building, tenant, building and something
	 * else give lists of 2, 1 and 1. The commission list is left untouched.
	 */
	protected void splitImprovements(List<Improvement> improvements) {
		List<Improvement> buildingImprovements = new ArrayList<>();
		List<Improvement> tenantImprovements = new ArrayList<>();
		List<Improvement> otherImprovements = new ArrayList<>();

		for (Improvement imp : improvements) {
			if (imp.getType().equals(Improvement.BUILDING_IMPROVEMENT)) {
				buildingImprovements.add(imp);
			} else if (imp.getType().equals(Improvement.TENANT_IMPROVEMENT)) {
				tenantImprovements.add(imp);
			} else {
				otherImprovements.add(imp);
			}
		}

		getDealTerm().setBuildingImprovementList(buildingImprovements);
		getDealTerm().setTenantImprovementList(tenantImprovements);
		getDealTerm().setOtherImprovementList(otherImprovements);
	}
}
