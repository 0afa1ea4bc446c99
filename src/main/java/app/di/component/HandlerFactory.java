/*
 * Wraps PropertySelectorModule.provideHandler() as a Factory. The module method runs on every
 * get(), and a null Handler throws NullPointerException rather than reaching the caller.
 */
package app.di.component;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final PropertySelectorModule module;
  
  public HandlerFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static Factory<Handler> create(PropertySelectorModule module) {
    return new HandlerFactory(module);
  }
  
  @Override
  public Handler get() {
    return (Handler)Preconditions.checkNotNull(this.module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
