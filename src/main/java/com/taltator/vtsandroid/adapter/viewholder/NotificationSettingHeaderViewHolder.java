/*
 * Holds a notification settings section header whose icon and title text views are bound by
 * ButterKnife in the constructor and exposed as public fields for the adapter to set.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class NotificationSettingHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.notification_header_icon)
    public TextView iconText;
    @BindView(R.id.notification_header_title)
    public TextView titleText;

    public NotificationSettingHeaderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
