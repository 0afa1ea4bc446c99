/*
 * Base class for notification setting rows. The constructor has ButterKnife bind the category
 * title, the divider and two row colors, and subclasses add their own controls. firstRowColor and
 * rowColor are plain color ints read from resources at bind time.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public abstract class NotificationSettingRowViewHolder extends RecyclerView.ViewHolder {

    @BindColor(R.color.mobile_slate_1)
    public int firstRowColor;
    @BindView(R.id.notification_category_title)
    public TextView notificationCategoryTextView;
    @BindView(R.id.notification_category_divider)
    public View notificationSettingDividerView;
    @BindColor(R.color.slate_1)
    public int rowColor;

    public NotificationSettingRowViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
