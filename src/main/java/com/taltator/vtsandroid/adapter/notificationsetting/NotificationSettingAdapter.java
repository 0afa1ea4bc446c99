/*
 * Drives a RecyclerView of notification-setting rows from a fixed list of RowBinder objects.
 * getItemViewType maps each binder's concrete class to a layout id. onCreateViewHolder inflates
 * that layout and wraps it in the matching holder. onBindViewHolder casts the binder and the
 * holder back to their types and passes both to bindItem with the current NotificationSetting.
 * updateSetting replaces that shared setting and, only when it changed, schedules a full refresh
 * through the handler.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowCheckBoxViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.NotificationSettingRowSwitchButtonViewHolder;
import com.taltator.vtsandroid.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Row order and count: one entry per list position, never changed after construction.
     */
    private final List<RowBinder<? extends RecyclerView.ViewHolder>> items;
    private final String channelId;
    /**
     * Package-private; here it is used only to post the refresh in updateSetting.
     */
    final Handler handler;
    /**
     * The setting that every binder receives in bind; only updateSetting replaces it.
     */
    private NotificationSetting setting;

    public NotificationSettingAdapter(LayoutInflater inflater,
                                      List<RowBinder<? extends RecyclerView.ViewHolder>> items,
                                      String channelId,
                                      Handler handler,
                                      NotificationSetting setting) {
        this.inflater = inflater;
        // Copied so that later changes to the caller's list cannot change the row count without
        // RecyclerView being told.
        this.items = new ArrayList<>(items);
        this.channelId = channelId;
        this.handler = handler;
        this.setting = setting;
    }

    public void updateSetting(NotificationSetting setting) {
        // The incoming setting is rebuilt with this adapter's channelId, so a value carrying
        // another channel id is given ours before it is compared and stored.
        NotificationSetting newSetting = NotificationSetting.from(setting)
                .channelId(channelId)
                .build();
        // An equal setting is ignored, so repeated identical updates cause no redraw.
        if (!newSetting.equals(this.setting)) {
            this.setting = newSetting;
            // The refresh is posted rather than called directly, so notifyDataSetChanged runs
            // later on the handler's thread, after updateSetting has returned; any bind in between
            // already sees the new setting.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Layout resource ids double as view types.
    @Override
    public int getItemViewType(int position) {
        // Binders that share a layout share a view type, so holders are recycled between them; for
        // example, DealProgressionSettingBinder and CommentsSettingBinder both get the check-box
        // row.
        RowBinder rowBinder = items.get(position);
        if (rowBinder instanceof SecurityHeaderBinder
                || rowBinder instanceof HeaderInfoBinder) {
            return R.layout.settings_notification_header;
        } else if (rowBinder instanceof DealProgressionSettingBinder
                || rowBinder instanceof CommentsSettingBinder) {
            return R.layout.settings_notification_row;
        } else if (rowBinder instanceof FingerprintSettingBinder
                || rowBinder instanceof NewDealTermsSettingBinder
                || rowBinder instanceof NewDealCreatedSettingBinder) {
            return R.layout.settings_notification_row_switchbutton;
        }
        // Any binder type not listed above falls back to the header layout.
        return R.layout.settings_notification_header;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on getItemViewType and onCreateViewHolder having produced the holder
        // class for this binder. A binder type not listed here is left unbound.
        RowBinder rowBinder = items.get(position);
        if (rowBinder instanceof SecurityHeaderBinder) {
            bindItem((SecurityHeaderBinder) rowBinder, (NotificationSettingHeaderViewHolder)holder, position);
        } else if (rowBinder instanceof HeaderInfoBinder) {
            bindItem((HeaderInfoBinder) rowBinder, (NotificationSettingHeaderViewHolder)holder, position);
        } else if (rowBinder instanceof DealProgressionSettingBinder) {
            bindItem((DealProgressionSettingBinder) rowBinder, (NotificationSettingRowCheckBoxViewHolder)holder, position);
        } else if (rowBinder instanceof CommentsSettingBinder) {
            bindItem((CommentsSettingBinder) rowBinder, (NotificationSettingRowCheckBoxViewHolder)holder, position);
        } else if (rowBinder instanceof FingerprintSettingBinder) {
            bindItem((FingerprintSettingBinder) rowBinder, (NotificationSettingRowSwitchButtonViewHolder)holder, position);
        } else if (rowBinder instanceof NewDealTermsSettingBinder) {
            bindItem((NewDealTermsSettingBinder) rowBinder, (NotificationSettingRowSwitchButtonViewHolder)holder, position);
        } else if (rowBinder instanceof NewDealCreatedSettingBinder) {
            bindItem((NewDealCreatedSettingBinder) rowBinder, (NotificationSettingRowSwitchButtonViewHolder)holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.settings_notification_header:
                return new NotificationSettingHeaderViewHolder(view);
            case R.layout.settings_notification_row:
                return new NotificationSettingRowCheckBoxViewHolder(view);
            case R.layout.settings_notification_row_switchbutton:
                return new NotificationSettingRowSwitchButtonViewHolder(view);
        }
        // Unknown view types get a header holder, matching the fallback in getItemViewType.
        return new NotificationSettingHeaderViewHolder(view);
    }

    /**
     * The shared T keeps binder and holder types matched at compile time; the setting is read at
     * bind time, so the latest one is used.
     */
    private <T extends RecyclerView.ViewHolder> void bindItem(RowBinder<T> binder, T holder, int position) {
        binder.bind(holder, position, setting);
    }
}
