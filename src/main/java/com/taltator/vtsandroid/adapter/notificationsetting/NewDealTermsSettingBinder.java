/*
 * Binds the new deal terms row as a switch. It sets the title and divider, shows
 * newDealTermsSelected from the given setting, and on each toggle tracks analytics and sends
 * NotificationSettingListener a copy of the bind-time setting with that one field replaced.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.widget.CompoundButton;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowSwitchButtonViewHolder;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.NotificationSetting;

import javax.inject.Inject;

public class NewDealTermsSettingBinder implements RowBinder<NotificationSettingRowSwitchButtonViewHolder> {

    final NotificationSettingListener listener;
    final AnalyticsManager analytics;
    final SettingRowBinder rowBinder;
    final SwitchButtonBinder switchBinder;

    @Inject
    public NewDealTermsSettingBinder(
            final NotificationSettingListener listener,
            final SettingRowBinder rowBinder,
            final SwitchButtonBinder switchBinder,
            final AnalyticsManager analytics
    ) {
        this.listener = listener;
        this.analytics = analytics;
        this.rowBinder = rowBinder;
        this.switchBinder = switchBinder;
    }

    @Override
    public void bind(final NotificationSettingRowSwitchButtonViewHolder viewHolder, final int position, final NotificationSetting setting) {
        rowBinder.bindRow(viewHolder, position, R.string.settings_new_deal_terms);
        // The old listener must go before setChecked. Otherwise restoring this row's state on a
        // reused view would report another setting's change.
        switchBinder.clearListener(viewHolder);
        switchBinder.setChecked(viewHolder, setting.newDealTermsSelected());
        viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                analytics.track("SettingsNewDealsTermsTapped", "isChecked", String.valueOf(isChecked));
                // Only newDealTermsSelected changes. Every other field keeps its value from the
                // setting captured at bind time.
                final NotificationSetting newSetting = NotificationSetting.from(setting).newDealTermsSelected(isChecked).build();
                listener.onSettingChanged(newSetting);
            }
        });
    }
}
