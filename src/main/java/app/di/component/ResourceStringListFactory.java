package app.di.component;

import android.content.res.Resources;

import java.util.List;

import javax.inject.Provider;

/**
 * Supplies the list of fragment titles. Each get() fetches Resources from the provider and passes
 * them to fragmentTitles().
 */
public final class ResourceStringListFactory implements c.b.b_2<List<String>> {
  private final PropertyActivityModule module;
  
  private final Provider<Resources> provider;
  
  public ResourceStringListFactory(PropertyActivityModule module, Provider<Resources> provider) {
    this.module = module;
    this.provider = provider;
  }
  
  public static c.b.b_2<List<String>> create(PropertyActivityModule module, Provider<Resources> provider) {
    return new ResourceStringListFactory(module, provider);
  }
  
  @Override
  public List<String> get() {
    return (List)c.b.d_2.a(this.module.fragmentTitles(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
