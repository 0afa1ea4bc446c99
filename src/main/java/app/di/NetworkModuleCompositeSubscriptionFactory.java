package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.subscriptions.CompositeSubscription;

/**
 * Calls createCompositeSubscription on every get, so each call yields a new instance; a null result
 * throws NullPointerException.
 */
public final class NetworkModuleCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final NetworkModule module;

  public NetworkModuleCompositeSubscriptionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    CompositeSubscription provided = module.createCompositeSubscription();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<CompositeSubscription> create(NetworkModule module) {
    return new NetworkModuleCompositeSubscriptionFactory(module);
  }
}
