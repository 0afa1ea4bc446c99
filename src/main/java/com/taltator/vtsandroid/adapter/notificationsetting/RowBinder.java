/*
 * Binds one adapter row: it fills a holder of type T for a list position from the current
 * NotificationSetting.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.support.v7.widget.RecyclerView;

import com.taltator.vtsandroid.model.NotificationSetting;

public interface RowBinder<T extends RecyclerView.ViewHolder> {
    void bind(T holder, int position, NotificationSetting setting);
}
