package app.di.component;

import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;

/**
 * Calls the module on every get(). Nothing is kept between calls.
 */
public final class FragmentModelFactory implements c.b.b_2<InstructionsDialog> {
  private final SettingsPanelModule module;

  public FragmentModelFactory(SettingsPanelModule module) {  
    this.module = module;
  }

  public static c.b.b_2<InstructionsDialog> create(SettingsPanelModule module) {  
    return new FragmentModelFactory(module);
  }

  @Override
  public InstructionsDialog get() {  
    return c.b.d_2.a(
        module.provideSecurityInstructions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
