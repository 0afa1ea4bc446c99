/*
 * Fills the four @Inject fields of TopSearchFragment from the providers it was built with, taking
 * one value from each provider on every injectMembers call. The static create method builds an
 * injector by forwarding all four providers. Injecting the same fragment again replaces each field
 * with whatever the provider's get() returns at that time.
 */
package com.taltator.vtsandroid.fragment;

import com.taltator.vtsandroid.adapter.TopSearchRecyclerViewAdapter;
import com.taltator.vtsandroid.model.TenantRepContactList;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;

import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class TopSearchFragmentMembersInjector implements MembersInjector<TopSearchFragment> {
  private final Provider<ApiService> apiServiceProvider;
  /**
   * Supplies the CompositeSubscription that is assigned to subscriptionManager.
   */
  private final Provider<CompositeSubscription> schedulerProvider;
  private final Provider<SchedulerTransformer<TenantRepContactList>> contactsCallbackProvider;
  private final Provider<TopSearchRecyclerViewAdapter> adapterProvider;

  public TopSearchFragmentMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeSubscription> schedulerProvider,
      Provider<SchedulerTransformer<TenantRepContactList>> contactsCallbackProvider,
      Provider<TopSearchRecyclerViewAdapter> adapterProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.contactsCallbackProvider = contactsCallbackProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TopSearchFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeSubscription> schedulerProvider,
      Provider<SchedulerTransformer<TenantRepContactList>> contactsCallbackProvider,
      Provider<TopSearchRecyclerViewAdapter> adapterProvider) {
    return new TopSearchFragmentMembersInjector(
        apiServiceProvider, schedulerProvider, contactsCallbackProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TopSearchFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataService = apiServiceProvider.get();
    instance.subscriptionManager = schedulerProvider.get();
    instance.contactsCallback = contactsCallbackProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
