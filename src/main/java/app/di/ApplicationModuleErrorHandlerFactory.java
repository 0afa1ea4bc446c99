/*
 * Adapts ApplicationModule.provideErrorHandler to Dagger's Factory interface. Each get builds a
 * new UnauthorizedErrorHandler for the application, and a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.functions.Action1;

public final class ApplicationModuleErrorHandlerFactory implements Factory<Action1<Throwable>> {
  private final ApplicationModule module;

  public ApplicationModuleErrorHandlerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Action1<Throwable> get() {
    Action1<Throwable> provided = module.provideErrorHandler();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Action1<Throwable>> create(ApplicationModule module) {
    return new ApplicationModuleErrorHandlerFactory(module);
  }
}
