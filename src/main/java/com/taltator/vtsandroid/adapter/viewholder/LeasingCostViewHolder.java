/*
 * Row holder for one leasing-cost entry in the deal-term table. It extends DeleteRowViewHolder and
 * passes the expanded-state map and type code straight through. It keeps MaterialEditText fields
 * for cost type, month and amount, the cost-type icon, and the amount type text and logo. It also
 * holds slots for the cost-type and amount TextWatchers, which it only stores and returns; outside
 * binding code attaches and detaches them. There is no watcher slot for the month field.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;

import java.util.Map;

public class LeasingCostViewHolder extends DeleteRowViewHolder {

    /**
     * Set and read only by outside code; nothing here adds it to costTypeEditText.
     */
    private TextWatcher costTypeWatcher;
    private TextWatcher amountWatcher;
    private MaterialEditText costTypeEditText;
    private TextView costTypeIcon;
    private MaterialEditText monthEditText;
    private MaterialEditText amountEditText;
    private TextView amountTypeText;
    private  TextView amountTypeLogo;


    /**
     * TermTableRowType.LEASING_COST builds this holder with its type code, 0, as type.
     */
    public LeasingCostViewHolder(View parent, Map<Integer, Boolean> expandedStates, int type){
        super(parent, expandedStates, type);

        costTypeEditText = (MaterialEditText) parent.findViewById(R.id.cost_type_edit_text);
        costTypeIcon = (TextView) parent.findViewById(R.id.cost_type_icon);
        monthEditText = (MaterialEditText) parent.findViewById(R.id.month_edit_text);
        amountEditText = (MaterialEditText) parent.findViewById(R.id.amount_edit_text);
        amountTypeText = (TextView) parent.findViewById(R.id.amount_type_text_view);
        amountTypeLogo = (TextView) parent.findViewById(R.id.amount_type_logo);
    }

    public void setAmountWatcher(TextWatcher amountWatcher) {
        this.amountWatcher = amountWatcher;
    }

    public void setCostTypeWatcher(TextWatcher costTypeWatcher) {
        this.costTypeWatcher = costTypeWatcher;
    }

    public MaterialEditText getAmountEditText() {
        return amountEditText;
    }

    public TextWatcher getAmountWatcher() {
        return amountWatcher;
    }

    public TextView getAmountTypeLogo() {
        return amountTypeLogo;
    }

    public TextView getAmountTypeText() {
        return amountTypeText;
    }

    public MaterialEditText getMonthEditText() {
        return monthEditText;
    }

    public TextWatcher getCostTypeWatcher() {
        return costTypeWatcher;
    }

    public TextView getCostTypeIcon() {
        return costTypeIcon;
    }

    public MaterialEditText getCostTypeEditText() {
        return costTypeEditText;
    }
}
