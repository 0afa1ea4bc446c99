/*
 * Stateless helpers that act on a switch-row holder's switchButton: they detach its checked-change
 * listener and set its checked state.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowSwitchButtonViewHolder;

import javax.inject.Inject;

public class SwitchButtonBinder {
    /**
     * Injectable no-arg constructor; the class holds no state.
     */
    @Inject
    public SwitchButtonBinder() {
    }

    public void clearListener(NotificationSettingRowSwitchButtonViewHolder holder) {
        holder.switchButton.setOnCheckedChangeListener(null);
    }

    public void setChecked(NotificationSettingRowSwitchButtonViewHolder holder, Boolean checked) {
        holder.switchButton.setChecked(checked);
    }
}
