/*
 * Adapts a list of strings into a single-choice RecyclerView where each row shows its text and a
 * checkable layout, and reports each tap to a Callback as the selected index or -1. The adapter
 * holds the selection as both a position and the layout that showed it. Binding sets each row's
 * checked state from that position. Click listeners then use the stored layout to uncheck the old
 * row directly, update the selection, and notify the callback.
 */
package com.taltator.vtsandroid.adapter.chooser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.dealterm.Callback;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GenericChooserAdapter extends RecyclerView.Adapter<GenericChooserAdapter.GenericChooserViewHolder> {

    private List<String> items = new ArrayList<>();
    /**
     * Layout of the row last recorded as selected; the click handler unchecks it when another row
     * is tapped, without a rebind, and null means none is recorded.
     */
    private CheckableRelativeLayout selectedLayout;

    /**
     * Selected row index, or -1 for none; seeded by the constructor and compared against each
     * bound and tapped position.
     */
    private int selectedPosition = -1;
    private Callback<Integer> callback;

    /**
     * When true, tapping the row that is already selected forces it back to checked instead of
     * letting the selection clear.
     */
    private boolean keepSelection;

    public GenericChooserAdapter(List<String> items, int selectedItem, boolean keepSelection, Callback<Integer> callback) {
        this.items = items;
        this.selectedPosition = selectedItem;
        this.keepSelection = keepSelection;
        this.callback = callback;
    }

    public class GenericChooserViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private CheckableRelativeLayout checkableLayout;

        public GenericChooserViewHolder(View itemView) {
            super(itemView);
            setTitleView((TextView) itemView.findViewById(R.id.generic_chooser_item_title_text_view));
            setCheckBox((CheckBox) itemView
                        .findViewById(R.id.generic_chooser_is_item_selected_checkbox));
            setCheckableLayout((CheckableRelativeLayout) itemView
                        .findViewById(R.id.generic_chooser_checkable_relative_layout));
        }

        public CheckableRelativeLayout getCheckableLayout() {
            return checkableLayout;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setCheckBox(CheckBox checkBox) {
        }

        public void setCheckableLayout(CheckableRelativeLayout checkableLayout) {
            this.checkableLayout = checkableLayout;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GenericChooserViewHolder onCreateViewHolder(ViewGroup container, int position) {
        final View view = LayoutInflater.from(container.getContext())
            .inflate(R.layout.generic_chooser_row, container, false);
        return new GenericChooserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GenericChooserViewHolder holder, final int position) {
        // Rows are recycled, so every bind must set both the text and the checked state; otherwise
        // a reused view would keep the old row's tick.
        holder.getTitleView().setText(items.get(position));

        // If we are replacing the view.

        if (selectedPosition == position) {
            holder.getCheckableLayout().setChecked(true);
            // Recording the layout here is what lets a later tap on another row uncheck this one.
            selectedLayout = holder.getCheckableLayout();
        } else {
            holder.getCheckableLayout().setChecked(false);
        }

        holder.getCheckableLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Handle deselection.

                if (selectedLayout != null && selectedPosition != position) {
                    selectedLayout.setChecked(false);
                }

                // Handle keeping the selection.

                if (keepSelection && selectedPosition == position) {
                    holder.getCheckableLayout().setChecked(true);
                }

                // Handle selection.

                if (selectedLayout == null || holder.getCheckableLayout().isChecked()) {
                    // Example: selection at 2 and row 4 tapped with its layout checked, so the
                    // selection moves to 4; tapping row 2 with keepSelection false and its layout
                    // unchecked takes the next branch and resets to -1.
                    selectedPosition = position;
                    selectedLayout = holder.getCheckableLayout();
                } else if (selectedPosition == position) {
                    selectedPosition = -1;
                    selectedLayout = null;
                }
                // The callback gets the stored position only when the tapped layout is checked,
                // otherwise -1; with keepSelection a repeat tap on row 2 reports 2.
                Integer selected = (((CheckableRelativeLayout) view).isChecked()) ? selectedPosition : -1;
                callback.onCallback(selected);
            }
        });
    }
}
