/*
 * Adapts ApplicationModule.provideContext to Dagger's Factory interface. Each get returns the
 * module's application object as the Context and throws NullPointerException if it is null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModuleContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModuleContextFactory(module);
  }
}
