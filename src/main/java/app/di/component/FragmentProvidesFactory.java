/*
 * Dagger factory that supplies an InstructionsDialog from
 * SettingsPanelModule.provideNotificationsInstructions, calling the module anew on each get rather
 * than reusing an earlier dialog.
 */
package app.di.component;

import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProvidesFactory implements Factory<InstructionsDialog> {
  private final SettingsPanelModule module;

  public FragmentProvidesFactory(SettingsPanelModule module) {
    this.module = module;
  }

  @Override
  public InstructionsDialog get() {
    // A null return is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideNotificationsInstructions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstructionsDialog> create(SettingsPanelModule module) {
    return new FragmentProvidesFactory(module);
  }
}
