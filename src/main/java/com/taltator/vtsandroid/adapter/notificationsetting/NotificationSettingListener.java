/*
 * Receives each updated NotificationSetting copy built by the setting row binders.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import com.taltator.vtsandroid.model.NotificationSetting;

public interface NotificationSettingListener {
    void onSettingChanged(NotificationSetting setting);
}
