/*
 * Binds rows of a broker picker list: bindNameableItem fills a row and routes its clicks to the
 * BrokerPickerAdapter, bindNameableChecked writes the check state and texts, and bindSectionHeader
 * titles a header row.
 */
package com.taltator.vtsandroid.viewbinder;

import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.BrokerPickerAdapter;
import com.taltator.vtsandroid.adapter.BrokerPickerAdapter3;
import com.taltator.vtsandroid.adapter.viewholder.BrokerViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.model.view.NameableViewModel;

import java.util.List;

public class NameableBinder {

    public static void bindNameableItem(final BrokerViewHolder viewHolder, final int position, final int offset,
                                        final List<Nameable> items, final BrokerPickerAdapter adapter) {

        // Adapter positions are shifted by offset to index items; with offset 1 and position 3,
        // the row shows items.get(2) and that item's selected state.
        bindNameableChecked(viewHolder, items.get(position - offset), adapter.isSelected(items, position - offset));

        viewHolder.getCheckableRelativeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time rather than captured at bind time, so a row
                // that has moved picks the right item; a negative value means the holder has no
                // current position, and the click is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos < 0)
                    return;
                Nameable nameable = items.get(pos - offset);

                adapter.onItemCheckedChanged(viewHolder, nameable);
            }
        });
    }

    public static void bindSectionHeader(BrokerPickerAdapter3.BrokerHeaderViewHolder viewHolder, int position) {
        // Position 0 gets the personal contacts title; any other position gets the suggestions
        // title.
        if (position == 0)
            viewHolder.getTitleView().setText(VTS.getAppResources().getString(R.string.broker_picker_personal_contacts_header));
        else
            viewHolder.getTitleView().setText(VTS.getAppResources().getString(R.string.picker_suggestions_header));
    }

    public static void bindNameableChecked(BrokerViewHolder viewHolder, Nameable nameable, boolean isChecked) {

        viewHolder.getCheckableRelativeLayout().setChecked(isChecked);

        viewHolder.getInitialsTextView()
                .setText(NameableViewModel.getInitials(nameable));

        viewHolder.getNameTextView()
                .setText(NameableViewModel.getName(nameable));

        viewHolder.getEmailTextView()
                .setText(NameableViewModel.getEmail(nameable));
    }
}
