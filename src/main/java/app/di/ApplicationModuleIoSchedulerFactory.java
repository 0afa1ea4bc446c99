/*
 * Adapts ApplicationModule.provideIoScheduler to Dagger's Factory interface. Each get returns
 * RxJava's shared Schedulers.io() scheduler, and a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModuleIoSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModuleIoSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    Scheduler scheduler = module.provideIoScheduler();
    Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  public static Factory<Scheduler> create(ApplicationModule module) {
    return new ApplicationModuleIoSchedulerFactory(module);
  }
}
