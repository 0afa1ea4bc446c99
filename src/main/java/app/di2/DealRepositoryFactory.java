/*
 * Dagger factory for DealListPresenter. It holds a DealListModule and four providers, resolves all
 * of them on each get, and passes the ApiService, TenantRepContact, SchedulerTransformer for
 * DealListResponse and CompositeSubscription to the module's provideController. Nothing is cached
 * here, so each get asks the module again.
 */
package app.di2;

import app.api.ApiService;
import app.auth.DealListPresenter;
import b.f.a.rx.SchedulerTransformer;

import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.TenantRepContact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class DealRepositoryFactory implements Factory<DealListPresenter> {

  private final DealListModule module;
  private final Provider<ApiService> repoProvider;
  private final Provider<TenantRepContact> tenantContactProvider;
  private final Provider<SchedulerTransformer<DealListResponse>> dealListProvider;
  private final Provider<CompositeSubscription> sessionProvider;

  /**
   * The providers are stored without being resolved, so dependencies are looked up only when get
   * runs.
   */
  public DealRepositoryFactory(DealListModule module,
      Provider<ApiService> repoProvider,
      Provider<TenantRepContact> tenantContactProvider,
      Provider<SchedulerTransformer<DealListResponse>> dealListProvider,
      Provider<CompositeSubscription> sessionProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.tenantContactProvider = tenantContactProvider;
    this.dealListProvider = dealListProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DealListPresenter get() {
    // Arguments are fetched in declared order, and a provider that throws stops the call before
    // the module is reached. A null presenter throws NullPointerException.
    DealListPresenter presenter = module.provideController(repoProvider.get(), tenantContactProvider.get(), dealListProvider.get(), sessionProvider.get());
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Static creator that takes the same parameters as the constructor.
   */
  public static Factory<DealListPresenter> create(DealListModule module,
      Provider<ApiService> repoProvider,
      Provider<TenantRepContact> tenantContactProvider,
      Provider<SchedulerTransformer<DealListResponse>> dealListProvider,
      Provider<CompositeSubscription> sessionProvider) {
    return new DealRepositoryFactory(module, repoProvider, tenantContactProvider, dealListProvider, sessionProvider);
  }
}
