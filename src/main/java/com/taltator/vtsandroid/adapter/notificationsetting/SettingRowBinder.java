/*
 * Sets the title and the divider colour shared by every setting row, picking the divider colour
 * from the row's position in the list.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowViewHolder;

import javax.inject.Inject;

public class SettingRowBinder {

    @Inject
    public SettingRowBinder() {
    }

    public void bindRow(final NotificationSettingRowViewHolder viewHolder, final int position, final int titleResId) {
        // Only position 1 gets firstRowColor. For example, position 1 uses firstRowColor, while
        // positions 0, 2 and 3 use rowColor.
        final int dividerColor = position == 1 ? viewHolder.firstRowColor : viewHolder.rowColor;
        viewHolder.notificationSettingDividerView.setBackgroundColor(dividerColor);
        viewHolder.notificationCategoryTextView.setText(titleResId);
    }
}
