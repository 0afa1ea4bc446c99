/*
 * Each get() call returns the new DealPropertyBinder from TopSearchModule.provideFooterBinder,
 * which TopSearchAdapterFactory passes to the adapter as its footer binder.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.h0.DealPropertyBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopSearchFooterBinderFactory implements Factory<DealPropertyBinder> {
  private final TopSearchModule module;

  public TopSearchFooterBinderFactory(TopSearchModule module) {
    this.module = module;
  }

  @Override
  public DealPropertyBinder get() {
    // The module always constructs a fresh binder, so this check only guards against a changed
    // module method.
    return Preconditions.checkNotNull(
        module.provideFooterBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealPropertyBinder> create(TopSearchModule module) {
    return new TopSearchFooterBinderFactory(module);
  }
}
