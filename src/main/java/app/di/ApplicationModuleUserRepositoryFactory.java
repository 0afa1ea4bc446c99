/*
 * Adapts ApplicationModule.provideUserRepository to Dagger's Factory interface. Despite the name,
 * the result is an AnalyticsManager built around the application. Each get creates a new one, and
 * a null result throws NullPointerException.
 */
package app.di;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleUserRepositoryFactory implements Factory<AnalyticsManager> {
  private final ApplicationModule module;

  public ApplicationModuleUserRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    AnalyticsManager provided = module.provideUserRepository();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<AnalyticsManager> create(ApplicationModule module) {
    return new ApplicationModuleUserRepositoryFactory(module);
  }
}
