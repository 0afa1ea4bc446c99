/*
 * Fills five fields of a TenantPickerDialogFragment from Providers, following Dagger's
 * MembersInjector contract. create or the constructor captures the Providers, and injectMembers
 * later calls get() on each one and assigns the result to the fragment field of the same name.
 */
package com.taltator.vtsandroid.fragment;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;
import com.taltator.vtsandroid.adapter.PublicTenantPickerAdapter;
import com.taltator.vtsandroid.model.PublicTenant;
import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class TenantPickerDialogFragmentMembersInjector implements MembersInjector<TenantPickerDialogFragment> {
  private final Provider<ApiService> tenantService;
  private final Provider<PublicTenantPickerAdapter> adapter;
  private final Provider<CompositeSubscription> subscriptions;
  private final Provider<TenantPickerDialogFragment.TenantSelectionListener> listener;
  private final Provider<SchedulerTransformer<List<PublicTenant>>> scheduler;

  /**
   * Only stores the Providers, so no binding is resolved until injectMembers. The five type
   * arguments all differ, so arguments passed out of order fail to compile.
   */
  public TenantPickerDialogFragmentMembersInjector(
      Provider<ApiService> tenantService,
      Provider<PublicTenantPickerAdapter> adapter,
      Provider<CompositeSubscription> subscriptions,
      Provider<TenantPickerDialogFragment.TenantSelectionListener> listener,
      Provider<SchedulerTransformer<List<PublicTenant>>> scheduler) {
    this.tenantService = tenantService;
    this.adapter = adapter;
    this.subscriptions = subscriptions;
    this.listener = listener;
    this.scheduler = scheduler;
  }

  public static MembersInjector<TenantPickerDialogFragment> create(
      Provider<ApiService> tenantService,
      Provider<PublicTenantPickerAdapter> adapter,
      Provider<CompositeSubscription> subscriptions,
      Provider<TenantPickerDialogFragment.TenantSelectionListener> listener,
      Provider<SchedulerTransformer<List<PublicTenant>>> scheduler) {
    return new TenantPickerDialogFragmentMembersInjector(tenantService, adapter, subscriptions, listener, scheduler);
  }

  @Override
  public void injectMembers(TenantPickerDialogFragment instance) {
    // Rejects a null fragment before calling any Provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so a failing get() leaves the earlier fields set
    // and the later ones untouched. The selection listener comes from its binding rather than from
    // a caller, and a second call replaces all five fields.
    instance.tenantService = tenantService.get();
    instance.adapter = adapter.get();
    instance.subscriptions = subscriptions.get();
    instance.listener = listener.get();
    instance.scheduler = scheduler.get();
  }
}
