/*
 * Callback that HeaderInfoBinder invokes after its info icon is clicked.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

public interface NotificationInfoListener {
    void onInfoRequested();
}
