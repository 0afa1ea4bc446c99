/*
 * Row holder for one commission entry in the deal-term table. It extends DeleteRowViewHolder and
 * passes the expanded-state map and type code straight through. It keeps three MaterialEditText
 * fields (broker, rep type, total), the rep-type icon, and the total's unit text and unit logo. It
 * also has a slot for one TextWatcher per field. The holder only stores and returns the watchers
 * and never attaches them to the fields itself. Binding code outside this class decides when they
 * are added to or removed from the edit texts.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;

import java.util.Map;

public class CommissionViewHolder extends DeleteRowViewHolder {

    /**
     * Set and read only by outside code; nothing here adds it to brokerEditText.
     */
    private TextWatcher brokerWatcher;
    private TextWatcher repTypeWatcher;
    private TextWatcher totalWatcher;
    private MaterialEditText brokerEditText;
    private MaterialEditText repTypeEditText;
    private TextView repTypeIcon;
    private MaterialEditText totalEditText;
    private TextView totalUnitLogo;
    private TextView totalUnitText;

    /**
     * TermTableRowType.COMMISSIONS builds this holder with its type code, 1, as type.
     */
    public CommissionViewHolder(View parent, Map<Integer, Boolean> expandedStates, int type){
        super(parent, expandedStates, type);

        brokerEditText = (MaterialEditText) parent.findViewById(R.id.broker_edit_text);
        TextView brokerIcon = (TextView) parent.findViewById(R.id.broker_logo);
        repTypeEditText = (MaterialEditText) parent.findViewById(R.id.rep_type_edit_text);
        repTypeIcon = (TextView) parent.findViewById(R.id.rep_type_icon);
        totalEditText = (MaterialEditText) parent.findViewById(R.id.total_edit_text);
        totalUnitText = (TextView) parent.findViewById(R.id.total_unit_text_view);
        totalUnitLogo = (TextView) parent.findViewById(R.id.total_unit_logo);
    }

    public void setBrokerWatcher(TextWatcher brokerWatcher) {
        this.brokerWatcher = brokerWatcher;
    }

    public void setRepTypeWatcher(TextWatcher repTypeWatcher) {
        this.repTypeWatcher = repTypeWatcher;
    }

    public void setTotalWatcher(TextWatcher totalWatcher) {
        this.totalWatcher = totalWatcher;
    }

    public MaterialEditText getBrokerEditText() {
        return brokerEditText;
    }

    public TextWatcher getBrokerWatcher() {
        return brokerWatcher;
    }

    public TextView getRepTypeIcon() {
        return repTypeIcon;
    }

    public MaterialEditText getRepTypeEditText() {
        return repTypeEditText;
    }

    public TextWatcher getRepTypeWatcher() {
        return repTypeWatcher;
    }

    public MaterialEditText getTotalEditText() {
        return totalEditText;
    }

    public TextWatcher getTotalWatcher() {
        return totalWatcher;
    }

    public TextView getTotalUnitLogo() {
        return totalUnitLogo;
    }

    public TextView getTotalUnitText() {
        return totalUnitText;
    }
}
