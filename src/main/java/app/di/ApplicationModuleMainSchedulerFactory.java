/*
 * Adapts ApplicationModule.provideMainScheduler to Dagger's Factory interface. Each get returns
 * the Android main-thread scheduler, and a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModuleMainSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModuleMainSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    Scheduler scheduler = module.provideMainScheduler();
    Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  public static Factory<Scheduler> create(ApplicationModule module) {
    return new ApplicationModuleMainSchedulerFactory(module);
  }
}
