/*
 * Fills five fields of a ContactsSearchFragment from providers given to the constructor or the
 * static create factory: a layout manager, an adapter, an ApiService, a CompositeSubscription and
 * a TenantRepContactList SchedulerTransformer. The providers are stored and are not resolved until
 * injectMembers runs. Each call asks every provider for a value again, so two fragments get
 * separate objects or shared ones depending only on the providers. A null fragment is rejected
 * with NullPointerException before any provider is consulted.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.taltator.vtsandroid.adapter.ContactSearchAdapter;
import com.taltator.vtsandroid.model.TenantRepContactList;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;
import dagger.MembersInjector;
import rx.subscriptions.CompositeSubscription;

import javax.inject.Provider;

public final class ContactsSearchFragmentMembersInjector implements MembersInjector<ContactsSearchFragment> {
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<ContactSearchAdapter> adapterProvider;

  private final Provider<ApiService> analyticsProvider;

  private final Provider<CompositeSubscription> presenterProvider;

  private final Provider<SchedulerTransformer<TenantRepContactList>> contactListProvider;

  /**
   * The parameter order here must match the order create passes its arguments in; both take the
   * same five providers.
   */
  public ContactsSearchFragmentMembersInjector(Provider<LinearLayoutManager> layoutManagerProvider, Provider<ContactSearchAdapter> adapterProvider, Provider<ApiService> analyticsProvider, Provider<CompositeSubscription> presenterProvider, Provider<SchedulerTransformer<TenantRepContactList>> contactListProvider) {  
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.contactListProvider = contactListProvider;
  }

  public static MembersInjector<ContactsSearchFragment> create(Provider<LinearLayoutManager> layoutManagerProvider, Provider<ContactSearchAdapter> adapterProvider, Provider<ApiService> analyticsProvider, Provider<CompositeSubscription> presenterProvider, Provider<SchedulerTransformer<TenantRepContactList>> contactListProvider) {  
      return new ContactsSearchFragmentMembersInjector(layoutManagerProvider, adapterProvider, analyticsProvider, presenterProvider, contactListProvider);
  }

  @Override
  public void injectMembers(ContactsSearchFragment instance) {  
    // Checked first, so a null target fails without calling any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per field per injection, so reinjecting the same fragment replaces the layout
    // manager and adapter with whatever the providers return then.
    instance.layoutManager = layoutManagerProvider.get();
    instance.adapter = adapterProvider.get();
    // Fields are matched by type, not by provider field names: the ApiService goes to
    // searchService and the CompositeSubscription goes to subscriptions.
    instance.searchService = analyticsProvider.get();
    instance.subscriptions = presenterProvider.get();
    // The TenantRepContactList SchedulerTransformer, from the provider named contactListProvider,
    // is assigned to contactsRepository.
    instance.contactsRepository = contactListProvider.get();
  }

}
