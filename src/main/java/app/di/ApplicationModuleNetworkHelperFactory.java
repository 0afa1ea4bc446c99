/*
 * Adapts ApplicationModule.provideNetworkHelper to Dagger's Factory interface. Despite the method
 * name, the result is an ActivityLifecycleTracker built around the application. Each get creates a
 * new tracker, and a null result throws NullPointerException.
 */
package app.di;

import app.ui.util.ActivityLifecycleTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleNetworkHelperFactory implements Factory<ActivityLifecycleTracker> {
  private final ApplicationModule module;

  public ApplicationModuleNetworkHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ActivityLifecycleTracker get() {
    ActivityLifecycleTracker activityLifecycleTracker = module.provideNetworkHelper();
    Preconditions.checkNotNull(activityLifecycleTracker, "Cannot return null from a non-@Nullable @Provides method");
    return activityLifecycleTracker;
  }

  public static Factory<ActivityLifecycleTracker> create(ApplicationModule module) {
    return new ApplicationModuleNetworkHelperFactory(module);
  }
}
