/*
 * Dagger factory that supplies a NotificationSettingListener by calling the SettingsPanelModule's
 * provideSecurityAdapter on each get; nothing is cached, so each call returns whatever the module
 * builds then.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvidesFactory2 implements Factory<NotificationSettingListener> {
  private final SettingsPanelModule module;

  public AdapterProvidesFactory2(SettingsPanelModule module) {
    this.module = module;
  }

  @Override
  public NotificationSettingListener get() {
    // A null from the module becomes a NullPointerException at injection time.
    return Preconditions.checkNotNull(
        module.provideSecurityAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingListener> create(SettingsPanelModule module) {
    return new AdapterProvidesFactory2(module);
  }
}
