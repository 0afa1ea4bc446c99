/*
 * Builds the binder for the contact header rows of the deal list. Each get() call fetches
 * Resources from its provider and passes them to DealListModule.provideContactsHeaderBinder, which
 * returns a new ContactsHeaderBinder. The Integer type argument is the item type that binder
 * receives.
 */
package app.di2;

import android.content.res.Resources;

import com.taltator.vtsandroid.adapter.viewbinders.ContactsHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsHeaderBinderFactory
    implements Factory<ItemBinder<ContactsHeaderViewHolder, Integer>> {
  private final DealListModule module;

  private final Provider<Resources> resourcesProvider;

  public ContactsHeaderBinderFactory(
      DealListModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ItemBinder<ContactsHeaderViewHolder, Integer> get() {
    // Because the module constructs a new ContactsHeaderBinder on every call, each get() yields a
    // separate binder; a null result would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideContactsHeaderBinder(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<ContactsHeaderViewHolder, Integer>> create(
      DealListModule module, Provider<Resources> resourcesProvider) {
    return new ContactsHeaderBinderFactory(module, resourcesProvider);
  }
}
