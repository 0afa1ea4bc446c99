/*
 * Supplies a SecurityInfoListener by calling SettingsPanelModule.provideSwitchAdapter on each
 * get(). It throws NullPointerException if the module returns null.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.notificationsetting.SecurityInfoListener;

import dagger.internal.Factory;

public final class AdapterFactory implements Factory<SecurityInfoListener> {
  private final SettingsPanelModule module;

  public AdapterFactory(SettingsPanelModule module) {
    this.module = module;
  }

  public static Factory<SecurityInfoListener> create(SettingsPanelModule module) {
    return new AdapterFactory(module);
  }

  @Override
  public SecurityInfoListener get() {
    // The module method takes no inputs, so this factory needs no providers.
    SecurityInfoListener provided = module.provideSwitchAdapter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
