package app.di.component;

import android.os.Handler;

/**
 * Supplies the Handler from PropertySelectorModule. provideHandler() runs on every get(), and
 * nothing is cached here.
 */
public final class HandlerFactory implements c.b.b_2<Handler> {
  private final PropertySelectorModule module;
  
  public HandlerFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static c.b.b_2<Handler> create(PropertySelectorModule module) {
    return new HandlerFactory(module);
  }
  
  @Override
  public Handler get() {
    return (Handler)c.b.d_2.a(this.module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
