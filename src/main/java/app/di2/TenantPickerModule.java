/*
 * Holds the fragment and listener given at construction and hands them out to the tenant picker's
 * providers. createAdapterOptions makes a new RowAnimator on each call, and provideAdapter builds
 * a new adapter bound to the stored fragment with the options it is given.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.PublicTenantPickerAdapter;
import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;

public class TenantPickerModule {
  private final TenantPickerDialogFragment fragment;

  private final TenantPickerDialogFragment.TenantSelectionListener listener;

  public TenantPickerModule(
      TenantPickerDialogFragment fragment, TenantPickerDialogFragment.TenantSelectionListener listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  PublicTenantPickerAdapter provideAdapter(PublicTenantPickerAdapter.RowAnimator options) {
    return new PublicTenantPickerAdapter(fragment, options);
  }

  PublicTenantPickerAdapter.RowAnimator createAdapterOptions() {
    return new PublicTenantPickerAdapter.RowAnimator();
  }

  /**
   * Returns the constructor's listener unchanged; it is never checked for null here, so a null
   * listener is only rejected later by TenantPickerListenerFactory.
   */
  TenantPickerDialogFragment.TenantSelectionListener provideListener() {
    return listener;
  }
}
