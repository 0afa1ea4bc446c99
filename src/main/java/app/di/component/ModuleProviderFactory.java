package app.di.component;

import javax.inject.Provider;

/**
 * Builds the scroll helper from PropertyActivityModule. Each get() pulls a fresh value from the
 * given provider before calling scrollHelper().
 */
public final class ModuleProviderFactory implements c.b.b_2<b.e.a.d_2> {
  private final PropertyActivityModule module;
  
  private final Provider<b.e.a.c_2> provider;
  
  public ModuleProviderFactory(PropertyActivityModule module, Provider<b.e.a.c_2> provider) {
    this.module = module;
    this.provider = provider;
  }
  
  public static c.b.b_2<b.e.a.d_2> create(PropertyActivityModule module, Provider<b.e.a.c_2> provider) {
    return new ModuleProviderFactory(module, provider);
  }
  
  @Override
  public b.e.a.d_2 get() {
    return (b.e.a.d_2)c.b.d_2.a(this.module.scrollHelper(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
