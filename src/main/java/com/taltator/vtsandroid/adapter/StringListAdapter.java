/*
 * Shows a list of strings, one per row, in the headline text view of the
 * component_property_info_segment_space_cell layout, which is also the only view type. A null list
 * passed to the constructor becomes an empty list, so getItemCount then returns 0.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.HeadlineViewHolder> {

    List<String> items;

    public StringListAdapter(List<String> items) {
        // The caller's list is kept by reference, so changes the caller makes to it show up in
        // getItemCount and in binding.
        this.items = items == null ? new ArrayList<String>() : items;
    }

    @Override
    public void onBindViewHolder(HeadlineViewHolder holder, int position) {
        holder.getHeadlineView().setText(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HeadlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type is the layout id, so it is inflated directly; with attachToRoot true,
        // inflate attaches the row to parent and returns parent.
        View rowView = inflater.inflate(viewType, parent, true);

        HeadlineViewHolder rowViewHolder = new HeadlineViewHolder(rowView);

        return rowViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.component_property_info_segment_space_cell;
    }

    public static class HeadlineViewHolder extends RecyclerView.ViewHolder {

        private TextView headlineView;

        public HeadlineViewHolder(View itemView) {
            super(itemView);
            // The headline view is looked up once here and reused on every bind.
            setHeadlineView((TextView) itemView.findViewById(R.id
                    .component_property_info_segment_space_headline_text_view));
        }

        public void setHeadlineView(TextView headlineView) {
            this.headlineView = headlineView;
        }

        public TextView getHeadlineView() { return headlineView; }
    }
}
