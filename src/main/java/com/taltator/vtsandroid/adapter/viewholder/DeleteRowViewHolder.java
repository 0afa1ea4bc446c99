/*
 * Presents a delete row through AddDealTermActivity's PageViewHolder contract. The title view is
 * the delete row text, the content view is the top row view, and the field-state map and page
 * index are the values given to the constructor.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;

import java.util.Map;

public class DeleteRowViewHolder extends RecyclerView.ViewHolder implements AddDealTermActivity.PageViewHolder {

    private Map<Integer, Boolean> selectionMap;

    private int position;

    private TextView deleteRowTextView;

    private View topRowView;

    public DeleteRowViewHolder(View itemView, Map<Integer, Boolean> selectionMap, int i) {
        super(itemView);

        // The map is kept by reference, so state changes made through getFieldStates are shared
        // with the caller that passed it in.
        this.selectionMap = selectionMap;

        // Stored once; getPageIndex returns this value even if the holder is later shown at
        // another adapter position.
        this.position = i;

        this.deleteRowTextView = (TextView) itemView.findViewById(R.id.delete_row_text_view);
        this.topRowView = itemView.findViewById(R.id.top_row_view);
    }

    @Override
    public TextView getTitleView() {
        return deleteRowTextView;
    }

    @Override
    public Map<Integer, Boolean> getFieldStates() {
        return selectionMap;
    }

    @Override
    public int getPageIndex() {
        return position;
    }

    @Override
    public View getContentView() {
        return topRowView;
    }

}
