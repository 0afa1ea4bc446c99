/*
 * Runs the top-level search view. Each new SearchResult starts a contacts search for the host's
 * current query, and the two results are shown together, with the empty state only when both are
 * empty. Dependencies are injected through a TopSearchComponent on attach. Every search
 * subscription is added to the injected CompositeSubscription, which onDetach unsubscribes. Only
 * one contacts search is active at a time: starting a new search or clearing the search cancels
 * the previous one.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.di.NetworkModule;
import app.di2.TopSearchComponent;
import app.di2.TopSearchModule;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.adapter.TopSearchRecyclerViewAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.SearchResult;
import com.taltator.vtsandroid.model.TenantRepContactList;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TopSearchFragment extends AbstractSearchFragment<TopSearchRecyclerViewAdapter> {

    @Inject
    ApiService dataService;

    @Inject
    CompositeSubscription subscriptionManager;

    @Inject
    SchedulerTransformer<TenantRepContactList> contactsCallback;

    @Inject
    TopSearchRecyclerViewAdapter adapter;

    Subscription searchSubscription;
    private ContactsSearchFragment.ContactsSearchHost listener;

    /**
     * The host must be a SearchActivity. Injection runs after super.onAttach so that getActivity()
     * is available to injectDependencies.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SearchActivity) context;

        injectDependencies();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        subscriptionManager.unsubscribe();
    }

    /**
     * Returns the injected adapter, so injection must have run before this is called.
     */
    @Override
    public RecyclerView.Adapter createAdapter() {
        setResultsView(adapter);
        return adapter;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.top_search_empty_top_message);
    }

    /**
     * The empty state is chosen only when the search result has nothing and the contact list is
     * empty; in either case both are then passed on for display.
     */
    private void handleResults(SearchResult searchResult, TenantRepContactList contactList) {
        if (!hasResults(searchResult) && isContactListEmpty(contactList)) {
            showEmptyState();
        } else {
            showResultList();
        }

        showResultsWithContacts(searchResult, contactList);
    }

    NetworkModule loadCachedResult() {
        return new NetworkModule();
    }

    TopSearchModule createHandler() {
        return new TopSearchModule(this);
    }

    protected void injectDependencies() {
        final VTS application = (VTS) getActivity().getApplication();

        TopSearchComponent.TopSearchComponentBuilder builder = TopSearchComponent.builder();
        builder.appComponent(application.getComponent());
        builder.networkModule(loadCachedResult());
        builder.topSearchModule(createHandler());
        builder.build().inject(this);
    }

    @Override
    public void onResultsChanged(SearchResult searchResult) {
        startSearch(searchResult);
    }

    @Override
    public void onSearchCleared() {
        // Stops a pending contacts search so a late response cannot reach handleResults after the
        // clear.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onSearchCleared();
    }

    /**
     * Cancels any running search first, so only the newest query's contacts reach handleResults.
     * The given searchResult is captured and paired with whichever contact list arrives.
     */
    private void startSearch(final SearchResult searchResult) {

        progressBar.setVisibility(View.VISIBLE);
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        String term = listener.getSearchQuery();
        searchSubscription = dataService.searchContacts(term, 1, 3)
                .compose(contactsCallback)
                .subscribe(new CallbackSubscriber<TenantRepContactList>() {
                    @Override
                    public void handleError(Throwable error) {
                        // On failure the result list is still shown, but handleResults is not
                        // called, so the empty state is never chosen on this path.
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.generic_error_dialog_message),
                                Toast.LENGTH_LONG).show();
                        showResultList();
                    }

                    @Override
                    public void handleCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onNext(TenantRepContactList contactList) {
                        handleResults(searchResult, contactList);
                    }
                });

        subscriptionManager.add(searchSubscription);
    }

    private boolean isContactListEmpty(TenantRepContactList contactList) {
        return contactList.contacts().isEmpty();
    }

    @Override
    public int getSearchType() {
        return 102;
    }

    public static class TopSearchFragmentFactory {

        public TopSearchFragment create() {
            return new TopSearchFragment();
        }
    }
}
