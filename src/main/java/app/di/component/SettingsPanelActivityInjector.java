/*
 * Declares the single inject(SettingsPanelActivity) entry point that a component must implement.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.SettingsPanelActivity;

public interface SettingsPanelActivityInjector {
    void inject (SettingsPanelActivity settingsPanelActivity);
}
