/*
 * Supplies a NotifyTaskFactory by calling adapter() on the held PropertySelectorModule2 each time
 * get() runs, so every call yields a fresh instance; a null result makes
 * Preconditions.checkNotNull throw a NullPointerException carrying the given message.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.notify.NotifyTaskFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory2 implements Factory<NotifyTaskFactory> {
  private final PropertySelectorModule2 module;

  public AdapterFactory2(PropertySelectorModule2 module) {
    this.module = module;
  }

  public static Factory<NotifyTaskFactory> create(PropertySelectorModule2 module) {
    return new AdapterFactory2(module);
  }

  @Override
  public NotifyTaskFactory get() {
    NotifyTaskFactory result = module.adapter();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
