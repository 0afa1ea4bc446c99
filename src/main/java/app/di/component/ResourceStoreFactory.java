/*
 * Supplies TextFieldUtils by handing a Resources instance from its provider to
 * ContactModule.contactViewBinder. Resources is fetched again and the module called again on each
 * get(), and a null return throws NullPointerException.
 */
package app.di.component;

import android.content.res.Resources;

import app.ui.view.TextFieldUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourceStoreFactory implements Factory<TextFieldUtils> {
  private final ContactModule module;

  /**
   * Consulted only inside get(), never at construction.
   */
  private final Provider<Resources> resourcesProvider;

  public ResourceStoreFactory(ContactModule module, Provider<Resources> resourcesProvider) {
    this.module = module;

    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TextFieldUtils get() {
    TextFieldUtils result =
        module.contactViewBinder(
            resourcesProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextFieldUtils> create(ContactModule module,
      Provider<Resources> resourcesProvider) {
    return new ResourceStoreFactory(module, resourcesProvider);
  }
}
