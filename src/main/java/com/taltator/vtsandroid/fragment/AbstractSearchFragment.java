/*
 * Base search-results screen that shows one of three states inside a shared layout: a progress bar
 * while a search runs, a result list, or an empty-message text. onAttach casts the host activity,
 * and onViewCreated replays that host's cached SearchResult through onResultsChanged, so a
 * recreated view shows the last search again. Subclasses supply the adapter, a numeric search type
 * and the empty message. The adapter must also be registered through setResultsView before results
 * arrive, because showResultList and showResultsWithContacts call into that ResultsView.
 * hasResults uses the search type to decide which collections of the SearchResult count as
 * results.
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

import app.ui.util.KeyboardVisibility;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.model.SearchResult;
import com.taltator.vtsandroid.model.TenantRepContactList;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

/**
 * T is the ResultsView that receives bound results and clears them; subclasses may pass their
 * adapter here so the list and the binder are one object.
 */
public abstract class AbstractSearchFragment<T extends AbstractSearchFragment.ResultsView> extends Fragment implements SearchActivity.SearchListener {

    private RecyclerView resultsRecyclerView;
    private TextView emptyText;
    /**
     * Set in onAttach by casting the context, so a context that does not implement
     * ContactsSearchHost makes onAttach throw ClassCastException.
     */
    private ContactsSearchFragment.ContactsSearchHost host;
    protected MaterialProgressBar progressBar;
    /**
     * Null until a subclass calls setResultsView; showResultList and showResultsWithContacts
     * dereference it.
     */
    private T resultsView;

    /**
     * Called once per view creation from initRecyclerView; the same adapter is installed in the
     * list and handed to attachDecoration.
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Selects the rule in hasResults: 101 counts deals only, 100 counts properties only, and any
     * other value counts either collection.
     */
    public abstract int getSearchType();

    protected abstract String getEmptyMessage();

    private void initRecyclerView(View view) {
        resultsRecyclerView = (RecyclerView) view.findViewById(R.id.search_recyclerview);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter adapter = createAdapter();
        resultsRecyclerView.setAdapter(adapter);
        attachDecoration(resultsRecyclerView, adapter);
        // Starting a drag on the results hides the soft keyboard; the cast requires the fragment
        // to sit in a SearchActivity.
        resultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardVisibility.hideKeyboard(getActivity(), ((SearchActivity) getActivity()).getBinding().getRoot());
                }
            }
        });
    }

    private void attachDecoration(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Only TopSearchFragment gets sticky headers, and its adapter must be a
        // StickyRecyclerHeadersAdapter.
        if (this instanceof TopSearchFragment) {
            recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) adapter));
        }
    }

    /**
     * Replays the host's last result, if any, so a rebuilt view does not start blank; a null
     * result leaves the visibilities as inflated.
     */
    private void loadCachedResult() {
        SearchResult result = host.getSearchResult();
        if (result != null) {
            onResultsChanged(result);
        }
    }

    /**
     * Hides the list and the empty text; the progress bar stays up until showResultList,
     * showEmptyState or showResultsWithContacts hides it.
     */
    @Override
    public void onSearchStarted() {
        resultsRecyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchCleared() {
        showResultList();
    }

    /**
     * Makes the list visible and then empties it through the ResultsView; rows must be bound after
     * this call, as showResultsWithContacts does, or they are wiped.
     */
    public void showResultList() {
        progressBar.setVisibility(View.GONE);
        resultsRecyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        resultsView.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ContactsSearchFragment.ContactsSearchHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abstract_search, container, false);
    }

    /**
     * Order matters: the list, progress bar and empty text must all be found before
     * loadCachedResult, since onResultsChanged touches each of them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        initProgressBar(view);
        emptyText = (TextView) view.findViewById(R.id.search_empty_text);
        emptyText.setText(getEmptyMessage());
        loadCachedResult();
    }

    protected void showEmptyState() {
        resultsRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    private void initProgressBar(View view) {
        progressBar = (MaterialProgressBar) view.findViewById(R.id.material_progress_bar);
    }

    /**
     * Example: a deal search (type 101) that returns properties but no deals shows the empty
     * state.
     */
    @Override
    public void onResultsChanged(SearchResult searchResult) {
        if (!hasResults(searchResult)) {
            showEmptyState();
        } else {
            showResultList();
        }
    }

    /**
     * Binds rows and hides the progress bar without touching list or empty-text visibility, so
     * callers set those first, as DealSearchFragment does through super.onResultsChanged.
     */
    public void showResultsWithContacts(SearchResult searchResult, TenantRepContactList tenantRepContactList) {
        progressBar.setVisibility(View.GONE);
        resultsView.bindResults(searchResult, tenantRepContactList);
    }

    /**
     * Requires non-null results whose getDeals and getProperties return non-null lists. Example:
     * for a type other than 100 or 101, no properties plus one deal returns true.
     */
    public boolean hasResults(SearchResult results) {
        switch (getSearchType()) {
            case 101: {
                return !results.getDeals().isEmpty();
            }
            case 100: {
                return !results.getProperties().isEmpty();
            }
            default: {
                return !(results.getProperties().isEmpty() && results.getDeals().isEmpty());
            }
        }
    }

    public void setResultsView(T resultsView) {
        this.resultsView = resultsView;
    }

    /**
     * Contract for the result list: bindResults takes the data plus a second argument that may be
     * null, and clear empties what was bound.
     */
    public interface ResultsView<T, U> {
        void bindResults(T data, U optionalParameter);

        void clear();
    }
}
