/*
 * Callback that SecurityHeaderBinder invokes after its info icon is clicked.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

public interface SecurityInfoListener {
    void onSecurityInfoRequested();
}
