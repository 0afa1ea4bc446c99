/*
 * Supplies an InstructionsDialog for injection by asking
 * SettingsPanelModule.provideSecurityInstructions on each get call, and rejects a null result with
 * a NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModelFactory implements Factory<InstructionsDialog> {
  private final SettingsPanelModule module;

  public FragmentModelFactory(SettingsPanelModule module) {  
    this.module = module;
  }

  public static Factory<InstructionsDialog> create(SettingsPanelModule module) {  
    return new FragmentModelFactory(module);
  }

  @Override
  public InstructionsDialog get() {  
    // Each call asks the module again; nothing in this class caches the dialog.
    return Preconditions.checkNotNull(
        module.provideSecurityInstructions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
