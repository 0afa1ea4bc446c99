/*
 * Declares the single entry point that fills a TenantPickerDialogFragment's injected fields.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;

public interface TenantPickerMembersInjector {
  void inject(TenantPickerDialogFragment fragment);
}
