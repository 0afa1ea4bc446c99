/*
 * Binds the fingerprint authorization row. Unlike the other setting rows, it ignores the passed
 * NotificationSetting and reads and writes a boolean in SharedPreferences instead of calling
 * NotificationSettingListener. Each bind shows the stored flag on the switch. A toggle is tracked
 * in analytics and written through the editor only when SettingsFlags reports fingerprint as
 * available. The preferences and editor are both injected under the USER_PREFERENCES name, and the
 * same key string is used for reading and writing.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowSwitchButtonViewHolder;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.NotificationSetting;

import app.ui.util.SettingsFlags;

import javax.inject.Inject;
import javax.inject.Named;

public class FingerprintSettingBinder implements RowBinder<NotificationSettingRowSwitchButtonViewHolder> {

    /**
     * Used only for reading the flag, while editor does the writing; both must refer to the same
     * preferences for a write to show on the next bind.
     */
    final SharedPreferences preferences;
    final SharedPreferences.Editor editor;
    final SettingsFlags fingerprintManager;
    final AnalyticsManager analytics;
    final SettingRowBinder rowBinder;
    final SwitchButtonBinder switchBinder;

    @Inject
    public FingerprintSettingBinder(@Named("USER_PREFERENCES") SharedPreferences preferences,
                                    @Named("USER_PREFERENCES") SharedPreferences.Editor editor,
                                    SettingsFlags fingerprintManager,
                                    SettingRowBinder rowBinder,
                                    SwitchButtonBinder switchBinder,
                                    AnalyticsManager analytics) {
        this.preferences = preferences;
        this.editor = editor;
        this.fingerprintManager = fingerprintManager;
        this.analytics = analytics;

        this.rowBinder = rowBinder;
        this.switchBinder = switchBinder;
    }

    @Override
    public void bind(NotificationSettingRowSwitchButtonViewHolder viewHolder, int position, NotificationSetting setting) {
        rowBinder.bindRow(viewHolder, position, R.string.settings_fingerprint_authorization);
        switchBinder.clearListener(viewHolder);
        // The listener is cleared first, so setting the stored value on a reused row cannot run an
        // old listener and write that value back.
        switchBinder.setChecked(viewHolder, isFingerprintAuthorized());
        viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tracking happens before the availability check, so a toggle is counted even when
                // nothing is stored.
                analytics.track("SettingsFingerprintAuthorizationTapped", "isChecked", String.valueOf(isChecked));
                setFingerprintAuthorized(isChecked);
            }
        });
    }

    /**
     * The default of false means a user who never stored the flag sees the switch off.
     */
    boolean isFingerprintAuthorized() {
        return preferences.getBoolean("FINGERPRINT_AUTHORIZATION_KEY", false);
    }

    void setFingerprintAuthorized(boolean authorized) {
        // Writes only when fingerprintManager.isFingerprintAvailable() returns true. Otherwise the
        // switch moves but nothing is stored, and the next bind shows the stored value.
        if (fingerprintManager.isFingerprintAvailable()) {
            // apply() does not block the caller and reports no failure; the change is written to
            // disk in the background.
            editor.putBoolean("FINGERPRINT_AUTHORIZATION_KEY", authorized).apply();
        }
    }
}
