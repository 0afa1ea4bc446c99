/*
 * Adapts ApplicationModule.provideBroadcastManager to Dagger's Factory interface. Each get pulls a
 * Context from the supplied provider and passes it to the module. A null result is rejected with a
 * NullPointerException by Preconditions.checkNotNull.
 */
package app.di;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModuleBroadcastManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // The Context is fetched anew on each get and is not cached here.
    // LocalBroadcastManager.getInstance returns the per-process instance for the context's
    // application.
    LocalBroadcastManager localBroadcastManager = module.provideBroadcastManager(contextProvider.get());
    Preconditions.checkNotNull(localBroadcastManager, "Cannot return null from a non-@Nullable @Provides method");
    return localBroadcastManager;
  }

  public static Factory<LocalBroadcastManager> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModuleBroadcastManagerFactory(module, contextProvider);
  }
}
