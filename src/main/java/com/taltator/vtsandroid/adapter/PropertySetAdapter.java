/*
 * Shows property sets as single-choice rows and reports the chosen one to a listener. Selection is
 * kept as selectedId, the id of the chosen set, and selectedPosition, the row last seen holding
 * it. Binding marks a row selected when its id matches. A click clears the old row through the
 * RecyclerView, marks the clicked row, updates both fields and calls the listener.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.PropertySet;

import java.util.ArrayList;
import java.util.List;

public class PropertySetAdapter extends RecyclerView.Adapter<PropertySetAdapter.PropertySetViewHolder> {

    private List<PropertySet> items = new ArrayList<>();
    /**
     * The -1 default is replaced by the constructor's value; no row is marked unless a set has
     * that id.
     */
    private int selectedId = -1;
    /**
     * Set while binding the selected row and on each click; it starts at 0.
     */
    private int selectedPosition;

    /**
     * Used on click to find the view holder currently shown at selectedPosition.
     */
    private RecyclerView recyclerView;

    public PropertySetAdapter(RecyclerView recyclerView, List<PropertySet> items, int selectedId) {

        this.recyclerView = recyclerView;
        this.items = items;
        this.selectedId = selectedId;
    }

    public List<PropertySet> getItems() { return items; }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedId() {
        return selectedId;
    }

    public interface OnPropertySetSelectedListener {
        void onPropertySetSelected(PropertySet selectedPropertySet);
    }

    private OnPropertySetSelectedListener listener;

    @Override
    public PropertySetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View rowView = inflater.inflate(viewType, parent, false);

        PropertySetViewHolder mainTabViewHolder = new PropertySetViewHolder(rowView);

        return mainTabViewHolder;
    }

    @Override
    public void onBindViewHolder(final PropertySetViewHolder holder, final int position) {

        holder.getTitle().setText(items.get(position).getLabel());
        if (isSelected(items.get(position), selectedId)) {
            holder.getRowLayout().setSelected(true);
            // Remembers where the selected row is, so that a later click can clear its highlight.
            this.selectedPosition = position;
        }
        else {
            // Cleared explicitly because a recycled holder can still carry the selected state from
            // an earlier row.
            holder.getRowLayout().setSelected(false);
        }

        // A new click listener is set on every bind, capturing the position of this bind.
        holder.getRowLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // findViewHolderForAdapterPosition returns null when that row is not laid out;
                // such a row is bound unselected later because selectedId changes below.
                PropertySetViewHolder oldTab = (PropertySetViewHolder)recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (oldTab != null){
                    oldTab.getRowLayout().setSelected(false);
                }

                selectedPosition = position;
                selectedId = items.get(position).getId();
                holder.getRowLayout().setSelected(true);
                // listener is called without a null check, so setOnSelectedListener must run
                // before any row can be clicked.
                listener.onPropertySetSelected(items.get(position));
            }
        });
    }

    /**
     * Only stores the id; rows already on screen keep their selected state until they are bound
     * again.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    private boolean isSelected(PropertySet propertySet, int selectedId) {
        return propertySet.getId() == selectedId;
    }

    public void setOnSelectedListener(OnPropertySetSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.propertyset_row;
    }

    public class PropertySetViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rowLayout;
        private TextView titleView;

        public PropertySetViewHolder(View itemView) {
            super(itemView);

            setRowLayout((RelativeLayout) itemView.findViewById(R.id.row_relativelayout));
            setIconView((TextView) itemView.findViewById(R.id.icon_textview));
            setTitleView((TextView) itemView.findViewById(R.id.title_textview));
        }

        public void setIconView(TextView iconView) {
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setRowLayout(RelativeLayout rowLayout) {
            this.rowLayout = rowLayout;
        }

        public RelativeLayout getRowLayout() { return rowLayout; }

        public TextView getTitle() { return titleView; }
    }
}
