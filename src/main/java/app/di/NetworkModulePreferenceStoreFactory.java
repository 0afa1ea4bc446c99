package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls createPreferenceStore on every get, so each call yields a new instance; a null result
 * throws NullPointerException.
 */
public final class NetworkModulePreferenceStoreFactory implements Factory<j.p.b_2> {
  private final NetworkModule module;

  public NetworkModulePreferenceStoreFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public j.p.b_2 get() {
    j.p.b_2 provided = module.createPreferenceStore();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<j.p.b_2> create(NetworkModule module) {
    return new NetworkModulePreferenceStoreFactory(module);
  }
}
