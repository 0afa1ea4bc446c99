/*
 * Supplies a NotificationStore by calling ContactModule.contactAdapterHelper() on each get(), with
 * no inputs of its own, and throws NullPointerException if that method returns null.
 */
package app.di.component;

import app.util.NotificationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationStoreFactory implements Factory<NotificationStore> {
  private final ContactModule module;

  public NotificationStoreFactory(ContactModule module) {
    this.module = module;
  }

  @Override
  public NotificationStore get() {
    NotificationStore result = module.contactAdapterHelper();
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationStore> create(ContactModule module) {
    return new NotificationStoreFactory(module);
  }
}
