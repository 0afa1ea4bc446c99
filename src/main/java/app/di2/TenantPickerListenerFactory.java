/*
 * Exposes the listener held by TenantPickerModule as a Dagger factory. provideListener returns the
 * listener passed to the module's constructor, so a module built with a null listener makes every
 * get throw NullPointerException here.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenantPickerListenerFactory
    implements Factory<TenantPickerDialogFragment.TenantSelectionListener> {
  private final TenantPickerModule module;

  public TenantPickerListenerFactory(TenantPickerModule module) {
    this.module = module;
  }

  @Override
  public TenantPickerDialogFragment.TenantSelectionListener get() {
    TenantPickerDialogFragment.TenantSelectionListener provided = module.provideListener();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<TenantPickerDialogFragment.TenantSelectionListener>
      create(TenantPickerModule module) {
    return new TenantPickerListenerFactory(module);
  }
}
