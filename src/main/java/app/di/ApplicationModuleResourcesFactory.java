/*
 * Adapts ApplicationModule.provideResources to Dagger's Factory interface. Each get returns the
 * application's Resources, and a null result throws NullPointerException.
 */
package app.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  public ApplicationModuleResourcesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    Resources resources = module.provideResources();
    Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable @Provides method");
    return resources;
  }

  public static Factory<Resources> create(ApplicationModule module) {
    return new ApplicationModuleResourcesFactory(module);
  }
}
