/*
 * A notification setting row that adds early and late stage check boxes to the shared row views;
 * the constructor binds them by id through ButterKnife after the parent constructor has run.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class NotificationSettingRowCheckBoxViewHolder extends NotificationSettingRowViewHolder {

    @BindView(R.id.early_stage_checkbox)
    public CheckBox earlyStageCheckbox;
    @BindView(R.id.late_stage_checkbox)
    public CheckBox lateStageCheckbox;

    public NotificationSettingRowCheckBoxViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
