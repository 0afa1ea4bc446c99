package app.di2;

import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;

/**
 * Supplies the selection listener held by TenantPickerModule. The module stores whatever its
 * constructor received, so a null listener only surfaces when get() reaches the check below.
 */
public final class TenantPickerListenerFactory
    implements c.b.b_2<TenantPickerDialogFragment.TenantSelectionListener> {
  private final TenantPickerModule module;

  public TenantPickerListenerFactory(TenantPickerModule module) {
    this.module = module;
  }

  @Override
  public TenantPickerDialogFragment.TenantSelectionListener get() {
    TenantPickerDialogFragment.TenantSelectionListener provided = module.provideListener();
    c.b.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static c.b.b_2<TenantPickerDialogFragment.TenantSelectionListener>
      create(TenantPickerModule module) {
    return new TenantPickerListenerFactory(module);
  }
}
