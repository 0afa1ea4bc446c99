/*
 * Searches contacts for text supplied by the host and shows the results, an empty message, or a
 * progress bar. Views are bound in onViewCreated; in onActivityCreated the fragment injects its
 * dependencies, sets the empty text, attaches the list and runs the host's initial query. Each new
 * query, from showText or the initial query, cancels the previous search, so only the latest
 * response reaches showContactList. finish cancels the search and clears the list. Search
 * subscriptions are collected in an injected composite that is unsubscribed on detach.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.adapter.ContactSearchAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.SearchResult;
import com.taltator.vtsandroid.model.TenantRepContactList;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import app.api.ApiService;
import app.di.NetworkModule;
import app.di2.ContactsSearchComponentImpl;
import app.di2.ContactsSearchModule;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import app.listing.contract.ListingTextView;
import app.ui.util.KeyboardVisibility;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import javax.inject.Inject;

public class ContactsSearchFragment extends Fragment implements ListingTextView
{
    /**
     * Creates instances through an injectable object rather than a static method.
     */
    public static class ContactsSearchFragmentFactory
    {
        public ContactsSearchFragment create()
        {
            return new ContactsSearchFragment();
        }
    }

    /**
     * The hosting activity must implement this interface. onAttach casts the context to it.
     */
    public interface ContactsSearchHost
    {
        SearchResult getSearchResult();
        String getSearchQuery();
    }

    @BindView(R.id.material_progress_bar)
    MaterialProgressBar materialProgressBar;
    @BindView(R.id.search_empty_text)
    TextView emptyTextView;

    @Inject
    ApiService searchService;
    @Inject
    CompositeSubscription subscriptions;
    @Inject
    SchedulerTransformer<TenantRepContactList> contactsRepository;

    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    ContactSearchAdapter adapter;
    @BindView(R.id.search_recyclerview)
    RecyclerView recyclerView;

    /**
     * The latest search, kept so that the next query or finish can cancel it.
     */
    Subscription searchSubscription;
    private ContactsSearchHost host;

    ContactsSearchModule createContactsModule()
    {
        return new ContactsSearchModule(this);
    }

    NetworkModule createAppModule()
    {
        return new NetworkModule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_abstract_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        subscriptions.unsubscribe();
    }

    /**
     * Runs after onViewCreated, so the bound views exist by the time setEmptyMessage and
     * setupRecyclerView use them. The injected fields are only usable from this point on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        VTS application = (VTS) getActivity().getApplication();
        injectDependencies(application);
        setEmptyMessage();
        setupRecyclerView();
        searchInitialQuery();
    }

    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ContactsSearchHost.
        host = (ContactsSearchHost) context;
    }

    private void injectDependencies(VTS application)
    {
        ContactsSearchComponentImpl.ContactsSearchComponentBuilder builder = ContactsSearchComponentImpl.builder();
        builder.setAppComponent(application.getComponent());
        builder.setModule(createAppModule());
        builder.setContactsSearchModule(createContactsModule());
        builder.build().inject(this);
    }

    private void searchInitialQuery()
    {
        // A null or empty query starts no search and leaves the progress bar untouched.
        String initialQuery = host.getSearchQuery();
        if(!TextUtils.isEmpty(initialQuery))
        {
            materialProgressBar.setVisibility(View.VISIBLE);
            searchContacts(initialQuery);
        }
    }

    private void setupRecyclerView()
    {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list. This requires
                // the activity to be a SearchActivity.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    KeyboardVisibility.hideKeyboard(getActivity(), ((SearchActivity)getActivity()).getBinding().getRoot());
                }

            }
        });
    }

    private boolean hasContacts(TenantRepContactList contacts)
    {
        return contacts.contacts().isEmpty() == false;
    }

    private void setEmptyMessage()
    {
        String emptyMessage = getActivity().getResources().getString(R.string.contact_search_empty_contact_message);
        emptyTextView.setText(emptyMessage);
    }

    private void showContacts(TenantRepContactList results)
    {
        materialProgressBar.setVisibility(View.GONE);
        adapter.bindResults(results, null);
    }

    /**
     * The order matters: revealResults clears the adapter, and showContacts then binds the new
     * results. For no matches, the empty text is shown, and the adapter still receives the empty
     * list.
     */
    private void showContactList(TenantRepContactList results)
    {
        if(hasContacts(results))
        {
            revealResults();
        }
        else
        {
            showEmptyState();
        }
        showContacts(results);
    }

    private void revealResults()
    {
        materialProgressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.GONE);
        // Clearing here means finish and the error path leave an empty, visible list.
        adapter.clear();
    }

    private void showEmptyState()
    {
        recyclerView.setVisibility(View.GONE);
        materialProgressBar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish()
    {
        // Cancels any pending search so that a late response cannot repopulate the cleared list.
        if(searchSubscription != null)
        {
            searchSubscription.unsubscribe();
        }
        revealResults();
    }

    /**
     * Each text update starts a new search and shows the progress bar until a result or an error
     * arrives.
     */
    @Override
    public void showText(String newText)
    {
        materialProgressBar.setVisibility(View.VISIBLE);
        searchContacts(newText);
    }

    private void searchContacts(String query)
    {
        // Cancelling the older search first stops slower earlier queries from overwriting the
        // results of newer ones.
        if(searchSubscription != null && !searchSubscription.isUnsubscribed())
        {
            searchSubscription.unsubscribe();
        }

        searchSubscription =
                searchService.searchContacts(query, null, null)
                        .compose(contactsRepository)
                        .subscribe(new CallbackSubscriber<TenantRepContactList>()
                        {
                            // Results are handled by overriding onNext directly.
                            @Override
                            public void onNext(TenantRepContactList contacts)
                            {
                                showContactList(contacts);
                            }

                            @Override
                            public void handleError(Throwable throwable)
                            {
                                // On failure, a generic error toast is shown, and revealResults
                                // hides the progress bar and leaves an empty list.
                                Toast.makeText(getActivity(), getResources().getString(R.string.generic_error_dialog_message), Toast.LENGTH_LONG).show();
                                revealResults();
                            }

                            @Override
                            public void handleCompleted()
                            {

                            }
                        });
        subscriptions.add(searchSubscription);
    }
}
