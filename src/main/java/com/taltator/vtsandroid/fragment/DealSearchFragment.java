/*
 * Deal-only search tab. Its adapter is also its ResultsView and is registered in createAdapter;
 * each result change first sets list or empty-state visibility through the base class, then binds
 * the results with no contact list.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.RecyclerView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.DealSearchAdapter;
import com.taltator.vtsandroid.model.SearchResult;

public class DealSearchFragment extends AbstractSearchFragment<DealSearchAdapter> {

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Registering the adapter here is required, because the base class calls createAdapter
        // before it replays any cached result through showResultList.
        DealSearchAdapter adapter = new DealSearchAdapter(getActivity());
        setResultsView(adapter);
        return adapter;
    }

    @Override
    public void onResultsChanged(SearchResult results) {
        super.onResultsChanged(results);
        showResultsWithContacts(results, null);
    }

    @Override
    public int getSearchType() {
        // Deal results only
        return 101;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.pipeline_search_empty_deal_message);
    }
}
