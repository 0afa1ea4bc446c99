/*
 * Caches the duration and rate inputs, the period label and the rate unit label of one base rent
 * row, plus two text watchers that callers store here. Delete-row behaviour and the toggle state
 * map come from the DeleteRowViewHolder parent, which receives the map and index unchanged.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;

import java.util.Map;

public class BaseRentViewHolder2 extends DeleteRowViewHolder {

    //region Fields
    private TextView baseRentPeriodText;
    private TextView rateUnitView;

    private MaterialEditText durationEditText;
    private MaterialEditText rateEditText;
    /**
     * The watchers are only stored; nothing in this class adds them to durationEditText or
     * rateEditText, so attaching and detaching them is up to the code that calls the setters.
     */
    private TextWatcher durationWatcher;
    private TextWatcher rateWatcher;

    //endregion

    public BaseRentViewHolder2(View view, Map<Integer, Boolean> toggleStateMap, int index) {
        // DealTermRowType.BASE passes its type code, 0, as the index, not an adapter position.
        super(view, toggleStateMap, index);

        durationEditText = view.findViewById(R.id.duration_mon_edit_text);
        rateEditText = view.findViewById(R.id.rate_edit_text);
        baseRentPeriodText = view.findViewById(R.id.base_rent_start_end_mo_textview);
        rateUnitView = view.findViewById(R.id.rate_unit);
    }

    // region Getters and Setters


    public void setRateWatcher(TextWatcher rateWatcher) {
        this.rateWatcher = rateWatcher;
    }

    public void setDurationWatcher(TextWatcher durationWatcher) {
        this.durationWatcher = durationWatcher;
    }

    public TextView getBaseRentPeriodText() {
        return baseRentPeriodText;
    }

    public MaterialEditText getDurationEditText() {
        return durationEditText;
    }

    public TextWatcher getRateWatcher() {
        return rateWatcher;
    }

    public MaterialEditText getRateEditText() {
        return rateEditText;
    }

    public TextWatcher getDurationWatcher() {
        return durationWatcher;
    }

    public TextView getRateUnitView() {
        return rateUnitView;
    }
    //endregion



}
