/*
 * Holds the title and delete-row text views of a rent table header row, which
 * DealTermRowType.HEADER creates and hands to RentClickBinder.bindToggleRow together with the
 * section's title.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class RentTableHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView rentTableTitleView;
    private TextView deleteRowView;

    public RentTableHeaderViewHolder(View view) {
        super(view);

        rentTableTitleView = view.findViewById(R.id.rent_table_title_text_view);
        deleteRowView = view.findViewById(R.id.rent_table_delete_row_text_view);
    }


    public TextView getDeleteRowView() {
        return deleteRowView;
    }

    public TextView getRentTableTitleView() {
        return rentTableTitleView;
    }
}
