/*
 * Search screen that lists buildings through a BuildingSearchAdapter and shows an empty-portfolio
 * message when there are no results.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.RecyclerView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.BuildingSearchAdapter;
import com.taltator.vtsandroid.model.SearchResult;

public class PortfolioFragment extends AbstractSearchFragment<BuildingSearchAdapter> {
    @Override
    public void onResultsChanged(SearchResult searchResult) {
        super.onResultsChanged(searchResult);
        // The results are shown with null passed for contacts.
        showResultsWithContacts(searchResult, null);
    }
    
    
    @Override
    public RecyclerView.Adapter createAdapter() {
        BuildingSearchAdapter adapter = new BuildingSearchAdapter(getActivity());
        // The adapter is registered as the results view before it is returned.
        setResultsView(adapter);
        return adapter;
    }
    
    
    @Override
    protected String getEmptyMessage() {
        return getString(R.string.empty_portfolio_message);
    }
    
    
    @Override
    public int getSearchType() {
        return 100;
    }
}
