/*
 * Dagger factory that supplies a NotificationInfoListener by calling the SettingsPanelModule's
 * provideToggleAdapter on each get, with no caching between calls.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.notificationsetting.NotificationInfoListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvidesFactory implements Factory<NotificationInfoListener> {
  private final SettingsPanelModule module;

  public AdapterProvidesFactory(SettingsPanelModule module) {
    this.module = module;
  }

  @Override
  public NotificationInfoListener get() {
    // A null from the module throws NullPointerException here, so it never reaches the injected
    // class.
    return Preconditions.checkNotNull(
        module.provideToggleAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationInfoListener> create(SettingsPanelModule module) {
    return new AdapterProvidesFactory(module);
  }
}
