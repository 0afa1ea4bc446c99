/*
 * Caches the views of one free rent row: start, type, duration and percent-free inputs plus a type
 * logo label. It keeps three text watchers for start, type and duration, while percentFreeEditText
 * has no matching watcher field. Delete behaviour and toggle state come from DeleteRowViewHolder,
 * as with the other rent rows.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;

import java.util.Map;

public class FreeRentViewHolder extends DeleteRowViewHolder {

    // region Views

    private MaterialEditText startEditText;
    private MaterialEditText typeEditText;
    private MaterialEditText durationEditText;
    private MaterialEditText percentFreeEditText;
    private TextView typeLogo;
    private TextWatcher startWatcher;
    private TextWatcher typeWatcher;
    /**
     * The watchers are only stored; attaching them to the edit texts is left to the code that
     * calls the setters.
     */
    private TextWatcher durationWatcher;

    // endregion

    public FreeRentViewHolder(View view, Map<Integer, Boolean> toggleStateMap, int index) {
        // FREE passes its type code, 2, as the index.
        super(view, toggleStateMap, index);

        startEditText = view.findViewById(R.id.start_mon_edit_text);
        typeEditText = view.findViewById(R.id.type_edit_text);
        typeLogo = view.findViewById(R.id.type_logo);
        durationEditText = view.findViewById(R.id.duration_edit_text);
        percentFreeEditText = view.findViewById(R.id.percent_free_edit_text);

    }


    public void setTypeWatcher(TextWatcher textWatcher) {
        typeWatcher = textWatcher;
    }

    public void setDurationWatcher(TextWatcher durationWatcher) {
        this.durationWatcher = durationWatcher;
    }

    public void setStartWatcher(TextWatcher startWatcher) {
        this.startWatcher = startWatcher;
    }

    // region Getters

    public MaterialEditText getDurationEditText() {
        return durationEditText;
    }

    public TextWatcher getTypeWatcher() {
        return typeWatcher;
    }

    public MaterialEditText getPercentFreeEditText() {
        return percentFreeEditText;
    }

    public TextWatcher getDurationWatcher() {
        return durationWatcher;
    }

    public MaterialEditText getStartEditText() {
        return startEditText;
    }

    public TextWatcher getStartWatcher() {
        return startWatcher;
    }

    public MaterialEditText getTypeEditText() {
        return typeEditText;
    }

    public TextView getTypeLogo() {
        return typeLogo;
    }

    // endregion
}
