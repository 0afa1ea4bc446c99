/*
 * Caches the views of one rent escalation row: the start and rate inputs, the escalation type
 * radio group, and labels for rate type and type logo. Like the other rent rows it extends
 * DeleteRowViewHolder and keeps two text watchers that callers set and read back.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;

import java.util.Map;

public class EscalationViewHolder extends DeleteRowViewHolder {

    // region Views
    private MaterialEditText startEditText;
    private MaterialEditText rateEditText;
    private RadioGroup escalationTypeGroup;
    /**
     * Held only; nothing in this class adds these watchers to startEditText or rateEditText.
     */
    private TextWatcher startWatcher;
    private TextWatcher rateWatcher;
    private TextView rateTypeView;
    private TextView typeLogoView;

    // endregion


    public EscalationViewHolder(View view, Map<Integer, Boolean> toggleStateMap, int index) {
        // ESCALATION passes its type code, 1, as the index.
        super(view, toggleStateMap, index);

        startEditText = view.findViewById(R.id.start_mon_edit_text);
        // Uses the same rate_edit_text id as the base rent row; the lookup is scoped to this row's
        // view, so the two layouts do not clash.
        rateEditText = view.findViewById(R.id.rate_edit_text);
        escalationTypeGroup = view.findViewById(R.id.escalation_type_radio_group);

        rateTypeView = view.findViewById(R.id.rate_type_text_view);
        typeLogoView = view.findViewById(R.id.type_logo);

    }

    // region Getters and Setters

    public void setRateWatcher(TextWatcher rateWatcher) {
        this.rateWatcher = rateWatcher;
    }

    public void setStartWatcher(TextWatcher startWatcher) {
        this.startWatcher = startWatcher;
    }

    public RadioGroup getEscalationTypeGroup() {
        return escalationTypeGroup;
    }

    public MaterialEditText getRateEditText() {
        return rateEditText;
    }

    public TextWatcher getRateWatcher() {
        return rateWatcher;
    }

    public TextView getTypeLogoView() {
        return typeLogoView;
    }

    public TextView getRateTypeView() {
        return rateTypeView;
    }

    public MaterialEditText getStartEditText() {
        return startEditText;
    }

    public TextWatcher getStartWatcher() {
        return startWatcher;
    }


    //endregion

}
