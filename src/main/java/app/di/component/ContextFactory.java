/*
 * Adapts PropertySelectorModule.provideContext() to a Factory. The module method runs again on
 * every get(), and a null result throws NullPointerException with the message shown instead of
 * being returned.
 */
package app.di.component;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final PropertySelectorModule module;
  
  public ContextFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static Factory<Context> create(PropertySelectorModule module) {
    return new ContextFactory(module);
  }
  
  @Override
  public Context get() {
    return (Context)Preconditions.checkNotNull(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
