/*
 * Supplies a DateLabelFormatter by passing Resources from its provider to
 * ResourceModule.provideResourceHelper. That method constructs a new formatter, so every get()
 * yields a fresh instance.
 */
package app.di;

import android.content.res.Resources;

import app.util.date.DateLabelFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceHelperFactory implements Factory<DateLabelFormatter> {
  private final ResourceModule module;
  private final Provider<Resources> resources;

  /**
   * The resources1 argument is stored as resources and is read only when get() runs.
   */
  public ResourceHelperFactory(ResourceModule module, Provider<Resources> resources1) {
    this.module = module;
    this.resources = resources1;
  }

  public static Factory<DateLabelFormatter> create(ResourceModule module, Provider<Resources> resources1) {
    return new ResourceHelperFactory(module, resources1);
  }

  @Override
  public DateLabelFormatter get() {
    DateLabelFormatter provided = module.provideResourceHelper(resources.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
