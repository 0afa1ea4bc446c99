/*
 * Produces a list of strings by resolving Resources from the given provider and passing them to
 * PropertyActivityModule.fragmentTitles. Both the resources and the list are obtained again on
 * every get().
 */
package app.di.component;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import javax.inject.Provider;

public final class ResourceStringListFactory implements Factory<List<String>> {
  private final PropertyActivityModule module;
  
  private final Provider<Resources> provider;
  
  public ResourceStringListFactory(PropertyActivityModule module, Provider<Resources> provider) {
    this.module = module;
    this.provider = provider;
  }
  
  public static Factory<List<String>> create(PropertyActivityModule module, Provider<Resources> provider) {
    return new ResourceStringListFactory(module, provider);
  }
  
  @Override
  public List<String> get() {
    // The cast goes to the raw List type. It matches the declared List<String> only because
    // generic types are erased at runtime. A null list throws NullPointerException.
    return (List)Preconditions.checkNotNull(this.module.fragmentTitles(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
