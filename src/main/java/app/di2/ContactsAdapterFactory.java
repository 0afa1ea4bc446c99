package app.di2;

import com.taltator.vtsandroid.adapter.ContactSearchAdapter;

/**
 * Calls the module on every get(), which builds a new adapter each time.
 */
public final class ContactsAdapterFactory implements c.b.b_2<ContactSearchAdapter> {
  private final ContactsSearchModule module;

  public ContactsAdapterFactory(ContactsSearchModule module) {  
    this.module = module;
  }

  public static c.b.b_2<ContactSearchAdapter> create(ContactsSearchModule module) {  
    return new ContactsAdapterFactory(module);
  }

  @Override
  public ContactSearchAdapter get() {  
    return c.b.d_2.a(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
