/*
 * Holds the title TextView of a pulse list header row. The view is found once by id at
 * construction and kept in a final field, so it cannot be replaced later.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class PulseHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleText;

    public PulseHeaderViewHolder(View view){
        super(view);
        titleText = (TextView)view.findViewById(R.id.adpter_pulse_header_title);
    }

    public TextView getTitleText() {
        return titleText;
    }

}
