/*
 * Holds the button of a rent table's add row, looked up once when the holder is built so binding
 * code can reach it without searching the row again.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.taltator.vtsandroid.R;

public class AddRentViewHolder extends RecyclerView.ViewHolder {

    private Button addRentButton;

    public AddRentViewHolder(View itemView) {
        super(itemView);
        addRentButton = itemView.findViewById(R.id.add_rent_button);
    }

    public Button getAddRentButton() {
        return addRentButton;
    }


}
