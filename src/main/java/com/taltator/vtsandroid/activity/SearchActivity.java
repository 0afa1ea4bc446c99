/*
 * Runs a live search screen: each change to the query field cancels any running search, starts an
 * API global search for the new text and passes the query and the result to the fragments held by
 * the ViewPager's SearchPagerAdapter. Two listener sets come from that adapter. SearchListener
 * tabs get start, clear and result events, while ListingTextView fragments get the raw query text
 * or a finish call. The last result is cached so the ContactsSearchHost methods can hand it back.
 * onCreate must inject, bind listeners and install the adapter in that order, because the listener
 * lookups cast and read the pager's adapter whenever text changes.
 */
package com.taltator.vtsandroid.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.di.NetworkModule;
import app.di.component.DaggerSearchComponent;
import app.listing.contract.ListingTextView;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import app.ui.util.SdkVersion;
import app.core.common.util.text.SimpleTextWatcher;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.pager.SearchPagerAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.ContactsSearchFragment;
import com.taltator.vtsandroid.model.SearchResult;
import com.taltator.vtsandroid.viewbinder.SearchViewHolder;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SearchActivity extends BaseActivity implements ContactsSearchFragment.ContactsSearchHost {

    /**
     * Holds only the most recent search, so performSearch can cancel it before starting the next
     * one; each search is also added to subscriptions so onDestroy cancels it.
     */
    Subscription searchSubscription;
    private SearchViewHolder binding;
    /**
     * Null until the first result arrives and again after the field is emptied; getSearchResult
     * returns it as is.
     */
    private SearchResult lastSearchResult;

    @Inject
    ApiService searchRepository;

    @Inject
    CompositeSubscription subscriptions;

    @Inject
    SchedulerTransformer<SearchResult> searchResultTransformer;

    /**
     * Tells the tabs a search began, then unsubscribes any search still in flight so a slow
     * earlier query cannot deliver results after a newer one, then subscribes to globalSearch
     * through the injected scheduler transformer.
     */
    private void performSearch(String query) {
        for (SearchListener listener : getSearchListeners()) {
            listener.onSearchStarted();
        }

        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = searchRepository.globalSearch(query)
            .compose(searchResultTransformer)
                .subscribe(new CallbackSubscriber<SearchResult>() {

                    @Override
                    public void handleError(Throwable t) {
                    // Any error shows the generic message and closes the activity, so one failed
                    // search ends the whole screen.
                    Toast.makeText(SearchActivity.this, getResources()
                            .getString(R.string.generic_error_dialog_message), Toast.LENGTH_LONG)
                            .show();
                    finish();
                    }

                    @Override
                    public void onNext(SearchResult newSearchResult) {
                updateResults(newSearchResult);
                    }

                    @Override
            public void handleCompleted() {
                    }
                });
        subscriptions.add(searchSubscription);
    }

    private void resetResults() {
        lastSearchResult = null;
        for (SearchListener listener : getSearchListeners()) {
            listener.onSearchCleared();
        }
    }

    private void updateResults(SearchResult newSearchResult) {
        lastSearchResult = newSearchResult;
        for (SearchListener listener : getSearchListeners()) {
            listener.onResultsChanged(newSearchResult);
        }
    }

    private void notifyFragmentsCleared() {
        for (ListingTextView listener : getSearchDataListeners()) {
            listener.finish();
        }
    }

    private void sendQuery(String query) {
        for (ListingTextView listener : getSearchDataListeners()) {
            listener.showText(query);
        }
    }

    private void clearSearchText(){
        getBinding().getSearchQueryEditText().setText("");
    }

    private void bindClearButton() {
        getBinding().getClearQueryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchText();
            }
        });
    }

    /**
     * For example, typing "a" makes the button visible, and deleting back to "" hides it again.
     */
    private void updateClearButton(CharSequence text) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE
        getBinding().getClearQueryButton().setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindSearchButton(){
        getBinding().getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finishWithTransition();
            }
        });
    }

    private void bindTextWatcher() {
        getBinding().getSearchQueryEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateClearButton(s);

                if (s.length() > 0) {
                    final String query = s.toString();
                    performSearch(query);
                    sendQuery(query);
                } else {
                    if (searchSubscription != null) {
                        searchSubscription.unsubscribe();
                    }
                    resetResults();
                    notifyFragmentsCleared();
                }
            }
        });
    }

    /**
     * Unlike the text the watcher sends out, this value is trimmed, so "  abc " comes back as
     * "abc".
     */
    @Override
    public String getSearchQuery() {
        return getBinding().getSearchQueryEditText().getText().toString().trim();
    }

    @Override
    public SearchResult getSearchResult() {
        return lastSearchResult;
    }

    NetworkModule createModule(){
        return new NetworkModule();
    }

    private void injectDependencies() {
        VTS app = (VTS) getApplication();
        DaggerSearchComponent.builder().setActivityModule(app.getComponent())
                .setModule(createModule())
                .build()
                .inject(this);
    }

    /**
     * The cast relies on setupAdapter having already installed a SearchPagerAdapter on the pager.
     */
    protected List<SearchListener> getSearchListeners() {
        final SearchPagerAdapter pagerAdapter = (SearchPagerAdapter) getBinding().getViewPager().getAdapter();
        return pagerAdapter.getSearchTabFragments();
    }

    protected List<ListingTextView> getSearchDataListeners() {
        final SearchPagerAdapter pagerAdapter = (SearchPagerAdapter) getBinding().getViewPager().getAdapter();
        return pagerAdapter.getResultFragments();
    }

    @Override
    public void initFeatures() {
    }

    /**
     * The annotation allows the API 23 overload to be referenced here; the runtime check below
     * picks the older overload on earlier versions.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setupTabs() {
        final TabLayout tabLayout = getBinding().getTabLayout();

        // getColorStateList(int, Theme) is only available from API 23
        if(SdkVersion.isMarshmallowOrLater()){
            tabLayout.setTabTextColors(getResources().getColorStateList(R.color.selector_slate_5_white_fade_anim, null));
        } else {
            tabLayout.setTabTextColors(getResources().getColorStateList(R.color.selector_slate_5_white_fade_anim));
        }

        // Connect the ViewPager to the TabLayout
        tabLayout.setupWithViewPager(getBinding().getViewPager());

        // Switch pages and track the selected tab
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getBinding().getViewPager().setCurrentItem(tab.getPosition(), true);
                // Position 0 logs the portfolio event, and every other position logs the deal
                // event.
                VTS.getInstanceAnalytics().track((tab.getPosition() == 0)
                        ? "PortfolioSearchButtonTapped"
                        : "DealSearchButtonTapped");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    private void setupListeners(){
        bindTextWatcher();
        bindClearButton();
        bindSearchButton();

    }

    private void setupAdapter(){
        SearchPagerAdapter mSearchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), this);
        getBinding().getViewPager().setAdapter(mSearchPagerAdapter);
    }

    public SearchViewHolder getBinding(){
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The view holder wraps the content root, so it has to be created after setContentView and
        // before any setup step reads getBinding.
        binding = new SearchViewHolder(findViewById(android.R.id.content));

        injectDependencies();
        setupListeners();
        setupAdapter();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every search subscription that performSearch added.
        subscriptions.unsubscribe();
    }

    /**
     * Per query, onSearchStarted comes first and onResultsChanged follows for each emitted result;
     * onSearchCleared follows an emptied field.
     */
    public interface SearchListener {

        public void onSearchStarted();
        public void onSearchCleared();
        public void onResultsChanged(SearchResult searchResult);

    }
}
