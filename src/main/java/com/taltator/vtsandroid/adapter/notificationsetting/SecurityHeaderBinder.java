/*
 * Binds the security section header. It sets a fixed title and the info icon text, ignoring
 * position and setting. A click on the icon tracks analytics and asks SecurityInfoListener for
 * security information.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingHeaderViewHolder;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.NotificationSetting;

import javax.inject.Inject;

public class SecurityHeaderBinder implements RowBinder<NotificationSettingHeaderViewHolder> {

    final SecurityInfoListener infoListener;
    final AnalyticsManager analytics;

    @Inject
    public SecurityHeaderBinder(final SecurityInfoListener infoListener, final AnalyticsManager analytics) {
        this.infoListener = infoListener;
        this.analytics = analytics;
    }

    @Override
    public void bind(final NotificationSettingHeaderViewHolder viewHolder, final int position, final NotificationSetting setting) {
        viewHolder.titleText.setText(R.string.security_header);
        viewHolder.iconText.setText(R.string.icon_info);
        // Replaces any earlier click listener on this view, since a view holds only one, so
        // recycled headers need no clearing step.
        viewHolder.iconText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This event name is shared with HeaderInfoBinder, so the two info buttons share a
                // single analytics count.
                analytics.track("SettingsInfoButtonTapped");
                infoListener.onSecurityInfoRequested();
            }
        });
    }
}
