/*
 * Supplies a ContactSearchAdapter from ContactsSearchModule.provideAdapter, which builds a fresh
 * adapter with a new binder and an empty contact list on each call. A null result throws a
 * NullPointerException.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.ContactSearchAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsAdapterFactory implements Factory<ContactSearchAdapter> {
  private final ContactsSearchModule module;

  public ContactsAdapterFactory(ContactsSearchModule module) {  
    this.module = module;
  }

  public static Factory<ContactSearchAdapter> create(ContactsSearchModule module) {  
    return new ContactsAdapterFactory(module);
  }

  @Override
  public ContactSearchAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
