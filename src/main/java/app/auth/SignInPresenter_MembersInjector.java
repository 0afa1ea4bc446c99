/*
 * Fills the six injectable fields of a SignInPresenter from providers, which is possible because
 * those fields are package-private in the same package. The factory builds the presenter with its
 * empty constructor and passes it here. After injectMembers returns, the presenter holds its view,
 * repository, transformers, instance-ID source and composite.
 */
package app.auth;

import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.model.User;

import dagger.MembersInjector;
import java.util.List;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;

import javax.inject.Provider;
import rx.Observable;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public final class SignInPresenter_MembersInjector implements MembersInjector<SignInPresenter> {
  private final Provider<SignInView> viewProvider;
  private final Provider<ApiService> repositoryProvider;
  private final Provider<SchedulerTransformer<User>> userTransformerProvider;
  private final Provider<SchedulerTransformer<List<String>>> valuesTransformerProvider;
  private final Provider<Func0<Observable<InstanceID>>> instanceIdObservableProvider;
  private final Provider<CompositeSubscription> subscriptionsProvider;

  /**
   * The instance-ID provider comes second, before the repository, unlike the field order; create
   * uses this same order, so callers must match it.
   */
  public SignInPresenter_MembersInjector(
      Provider<SignInView> viewProvider,
      Provider<Func0<Observable<InstanceID>>> instanceIdObservableProvider,
      Provider<ApiService> repositoryProvider,
      Provider<SchedulerTransformer<User>> userTransformerProvider,
      Provider<SchedulerTransformer<List<String>>> valuesTransformerProvider,
      Provider<CompositeSubscription> subscriptionsProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.userTransformerProvider = userTransformerProvider;
    this.valuesTransformerProvider = valuesTransformerProvider;
    this.instanceIdObservableProvider = instanceIdObservableProvider;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public void injectMembers(SignInPresenter instance) {
    // A null presenter is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.view = viewProvider.get();
    instance.instanceIdObservable = instanceIdObservableProvider.get();
    instance.repository = repositoryProvider.get();
    instance.userTransformer = userTransformerProvider.get();
    instance.valuesTransformer = valuesTransformerProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
  }

  /**
   * Static entry point that builds the injector with the same argument order as the constructor.
   */
  public static MembersInjector<SignInPresenter> create(
      Provider<SignInView> viewProvider,
      Provider<Func0<Observable<InstanceID>>> instanceIdObservableProvider,
      Provider<ApiService> repositoryProvider,
      Provider<SchedulerTransformer<User>> userTransformerProvider,
      Provider<SchedulerTransformer<List<String>>> valuesTransformerProvider,
      Provider<CompositeSubscription> subscriptionsProvider) {
    return new SignInPresenter_MembersInjector(
    		viewProvider, instanceIdObservableProvider, repositoryProvider, userTransformerProvider, valuesTransformerProvider, subscriptionsProvider);
  }
}
