package app.di2;

import android.content.Context;

/**
 * Reads the context on each get(). It is null while the fragment is not attached.
 */
public final class ContextFactory implements c.b.b_2<Context> {
  private final FragmentModule module;

  public ContextFactory(FragmentModule module) {  
    this.module = module;
  }

  public static c.b.b_2<Context> create(FragmentModule module) {  
    return new ContextFactory(module);
  }

  @Override
  public Context get() {  
    return c.b.d_2.a(
        module.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
