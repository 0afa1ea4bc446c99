/*
 * Provides the two check-box helpers that the check-box setting binders here call in a fixed
 * order. They clear the listeners first and then set the checked states, so restoring state on a
 * reused row cannot fire an old listener.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowCheckBoxViewHolder;

import javax.inject.Inject;

public class CheckBoxRowBinder {

    @Inject
    public CheckBoxRowBinder() {
    }

    public void clearListeners(final NotificationSettingRowCheckBoxViewHolder viewHolder) {
        viewHolder.earlyStageCheckbox.setOnCheckedChangeListener(null);
        viewHolder.lateStageCheckbox.setOnCheckedChangeListener(null);
    }

    /**
     * CompoundButton.setChecked takes a primitive boolean, so a null Boolean argument is unboxed
     * and throws NullPointerException before either box changes.
     */
    public void bindCheckedStates(final NotificationSettingRowCheckBoxViewHolder viewHolder, final Boolean earlyStageSelected, final Boolean lateStageSelected) {
        viewHolder.earlyStageCheckbox.setChecked(earlyStageSelected);
        viewHolder.lateStageCheckbox.setChecked(lateStageSelected);
    }
}
