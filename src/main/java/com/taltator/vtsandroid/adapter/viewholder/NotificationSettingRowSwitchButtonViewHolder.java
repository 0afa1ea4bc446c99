/*
 * A notification setting row that adds one SwitchButton to the shared row views, bound by id
 * through ButterKnife in the constructor after the parent's own binding.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.taltator.vtsandroid.R;

public class NotificationSettingRowSwitchButtonViewHolder extends NotificationSettingRowViewHolder {

    @BindView(R.id.notification_switchbutton)
    public SwitchButton switchButton;

    public NotificationSettingRowSwitchButtonViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
