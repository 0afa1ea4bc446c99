/*
 * Each get() call returns the new ContactSearchBinder from TopSearchModule.provideHeaderBinder,
 * which TopSearchAdapterFactory passes to the adapter as its header binder.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.h0.ContactSearchBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopSearchHeaderBinderFactory implements Factory<ContactSearchBinder> {
  private final TopSearchModule module;

  public TopSearchHeaderBinderFactory(TopSearchModule module) {
    this.module = module;
  }

  @Override
  public ContactSearchBinder get() {
    // Because the module returns a new ContactSearchBinder each time, every adapter built through
    // this factory gets its own binder.
    return Preconditions.checkNotNull(
        module.provideHeaderBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactSearchBinder> create(TopSearchModule module) {
    return new TopSearchHeaderBinderFactory(module);
  }
}
