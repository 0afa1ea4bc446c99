/*
 * A broker picker adapter whose row count, item ids and rows all come from the parent's filtered
 * list. Only items that pass the current filter appear, and each adapter position is used directly
 * as an index into that list. Binding runs the parent's binding first and then NameableBinder.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.AbstractBrokerPickerActivity;
import com.taltator.vtsandroid.adapter.viewholder.BrokerViewHolder;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.viewbinder.NameableBinder;

import java.util.List;

public class BrokerPickerAdapter2 extends BrokerPickerAdapter {

    public BrokerPickerAdapter2(AbstractBrokerPickerActivity activityState, List<Nameable> items, List<Nameable> stateSelection) {
        super(activityState, items, stateSelection);
    }

    @Override
    public String getItemIdAt(int adapterPosition) {
        // The adapter position is used directly as the index into the filtered list, with no
        // offset for extra rows.
        return getFilteredItems().get(adapterPosition).getId();
    }

    @Override
    public int getTotalCount() {
            // Equals getItemCount, so both totals move together when the filter changes.
            return getFilteredItems().size();
    }

    @Override
    public int getItemCount() {
        return getFilteredItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // NameableBinder runs after the parent's binding, so anything it sets on the holder
        // overrides the parent's setup.
        NameableBinder.bindNameableItem((BrokerViewHolder) holder, position, 0, getFilteredItems(), this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broker_selector_row, parent, false);
        return new BrokerViewHolder(view);
    }
}
