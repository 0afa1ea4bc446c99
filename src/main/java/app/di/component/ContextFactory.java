package app.di.component;

import android.content.Context;

/**
 * Supplies the Context from PropertySelectorModule. Each get() calls provideContext() again, and
 * nothing is cached here.
 */
public final class ContextFactory implements c.b.b_2<Context> {
  private final PropertySelectorModule module;
  
  public ContextFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static c.b.b_2<Context> create(PropertySelectorModule module) {
    return new ContextFactory(module);
  }
  
  @Override
  public Context get() {
    return (Context)c.b.d_2.a(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
