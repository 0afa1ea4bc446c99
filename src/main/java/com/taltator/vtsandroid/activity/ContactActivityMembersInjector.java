/*
 * Assigns nine fields of a ContactActivity from nine providers held since construction, calling
 * each provider's get() once per injectMembers call. Providers are paired with target fields by
 * position, not by name: repositoryProvider fills featureFlags, navigatorProvider fills dataStore,
 * trackerProvider fills textFormatter and appServiceProvider fills presenter. Renaming or
 * reordering a field or a constructor argument therefore means checking this pairing by hand.
 */
package com.taltator.vtsandroid.activity;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import app.auth.ContactPresenter;
import app.util.NotificationStore;
import app.ui.util.ReportService;
import app.ui.view.TextFieldUtils;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.model.TenantRepContact;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContactActivityMembersInjector implements MembersInjector<ContactActivity> {
  private final Provider<ContactPresenter> appServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DealListFragment.DealListFragmentFactory> dealListFragmentProvider;

  private final Provider<NotificationStore> repositoryProvider;

  private final Provider<ReportService> navigatorProvider;

  private final Provider<TextFieldUtils> trackerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<TenantRepContact> tenantRepContactProvider;

  /**
   * Keeps the providers unchanged; the argument order must match both create and the assignments
   * in injectMembers.
   */
  public ContactActivityMembersInjector(
      Provider<ContactPresenter> appServiceProvider, Provider<Resources> resourcesProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DealListFragment.DealListFragmentFactory> dealListFragmentProvider, Provider<NotificationStore> repositoryProvider, Provider<ReportService> navigatorProvider, Provider<TextFieldUtils> trackerProvider, Provider<AnalyticsManager> analyticsProvider, Provider<TenantRepContact> tenantRepContactProvider) {
    this.appServiceProvider = appServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.dealListFragmentProvider = dealListFragmentProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.tenantRepContactProvider = tenantRepContactProvider;
  }

  /**
   * Static factory that passes the same nine arguments, in the same order, to the constructor.
   */
  public static MembersInjector<ContactActivity> create(
      Provider<ContactPresenter> appServiceProvider, Provider<Resources> resourcesProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DealListFragment.DealListFragmentFactory> dealListFragmentProvider, Provider<NotificationStore> repositoryProvider, Provider<ReportService> navigatorProvider, Provider<TextFieldUtils> trackerProvider, Provider<AnalyticsManager> analyticsProvider, Provider<TenantRepContact> tenantRepContactProvider) {
    return new ContactActivityMembersInjector(appServiceProvider, resourcesProvider, fragmentManagerProvider, dealListFragmentProvider, repositoryProvider, navigatorProvider, trackerProvider, analyticsProvider, tenantRepContactProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    // Rejects a null target before touching any provider, so a failed call leaves no provider
    // invoked and no field set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may build a new object or return a shared one, depending on the provider's
    // binding; the activity keeps whatever is returned at this moment.
    instance.presenter = appServiceProvider.get();
    instance.resources = resourcesProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
    // The field receives a DealListFragmentFactory, not a fragment instance.
    instance.fragmentFactory = dealListFragmentProvider.get();
    instance.featureFlags = repositoryProvider.get();
    instance.dataStore = navigatorProvider.get();
    instance.textFormatter = trackerProvider.get();
    instance.analytics = analyticsProvider.get();
    // The contact is injected like any other dependency, so the activity holds whatever the bound
    // provider yields when injection runs.
    instance.contact = tenantRepContactProvider.get();
  }

}
