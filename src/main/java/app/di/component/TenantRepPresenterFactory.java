/*
 * Builds a ContactPresenter by passing a TenantRepContact, the type TenantRepContactFactory
 * derives from an Intent, to ContactModule.contactPresenter. The contact is requested again on
 * each get(), so the presenter reflects the contact available at that moment; a null presenter
 * throws NullPointerException.
 */
package app.di.component;

import app.auth.ContactPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.model.TenantRepContact;

import javax.inject.Provider;

public final class TenantRepPresenterFactory implements Factory<ContactPresenter> {
  private final ContactModule module;

  private final Provider<TenantRepContact> contactProvider;

  public TenantRepPresenterFactory(ContactModule module,
      Provider<TenantRepContact> contactProvider) {
    this.module = module;

    this.contactProvider = contactProvider;
  }

  @Override
  public ContactPresenter get() {
    ContactPresenter result =
        module.contactPresenter(
            contactProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactPresenter> create(ContactModule module,
      Provider<TenantRepContact> contactProvider) {
    return new TenantRepPresenterFactory(module, contactProvider);
  }
}
