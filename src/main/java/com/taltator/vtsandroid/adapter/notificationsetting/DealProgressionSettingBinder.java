/*
 * Binds the deal progression row of the settings list. It sets the row's title and divider, checks
 * the early and late stage boxes from the given setting, and then attaches a listener to each box.
 * Each listener tracks the tap in analytics and sends NotificationSettingListener a copy of the
 * bind-time setting with one deal progression field changed. The row itself is not updated here;
 * the boxes show the user's tap until the row is bound again.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.widget.CompoundButton;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowCheckBoxViewHolder;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.NotificationSetting;

import javax.inject.Inject;

public class DealProgressionSettingBinder implements RowBinder<NotificationSettingRowCheckBoxViewHolder> {

    final NotificationSettingListener listener;
    final AnalyticsManager analytics;
    final SettingRowBinder rowBinder;
    final CheckBoxRowBinder checkBoxBinder;

    @Inject
    public DealProgressionSettingBinder(
            final NotificationSettingListener listener,
            final AnalyticsManager analytics,
            final SettingRowBinder rowBinder,
            final CheckBoxRowBinder checkBoxBinder
    ) {
        this.listener = listener;
        this.analytics = analytics;
        this.rowBinder = rowBinder;
        this.checkBoxBinder = checkBoxBinder;
    }

    @Override
    public void bind(final NotificationSettingRowCheckBoxViewHolder viewHolder, final int position, final NotificationSetting setting) {
        rowBinder.bindRow(viewHolder, position, R.string.setting_deal_progression);
        // Clearing comes before bindCheckedStates. On a reused row, setChecked would otherwise run
        // listeners still holding another row's setting and report a change the user never made.
        checkBoxBinder.clearListeners(viewHolder);
        checkBoxBinder.bindCheckedStates(viewHolder, setting.dealProgressionEarlyStageSelected(), setting.dealProgressionLateStageSelected());

        viewHolder.earlyStageCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                analytics.track("SettingsDealProgressionEarlyTapped", "isChecked", String.valueOf(isChecked));
                // The copy starts from the setting captured at bind time, so any field changed by
                // an earlier tap on this row keeps its bind-time value. For example, ticking late
                // and then early without a rebind sends an early change whose late value is still
                // the original.
                final NotificationSetting newSetting = NotificationSetting.from(setting).dealProgressionEarlyStageSelected(isChecked).build();
                listener.onSettingChanged(newSetting);
            }
        });

        viewHolder.lateStageCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Event names differ from the comments row, so analytics can tell the two rows'
                // late boxes apart.
                analytics.track("SettingsDealProgressionLateTapped", "isChecked", String.valueOf(isChecked));
                final NotificationSetting newSetting = NotificationSetting.from(setting).dealProgressionLateStageSelected(isChecked).build();
                listener.onSettingChanged(newSetting);
            }
        });
    }
}
