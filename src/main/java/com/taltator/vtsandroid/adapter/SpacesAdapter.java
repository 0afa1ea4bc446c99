/*
 * Shows spaces grouped under sticky floor headers, with a checkbox on each row for
 * multi-selection. Padding marks the end of each floor and the loading footer. Items are
 * space-floor pairs, and the floor's position is the header id, so neighbouring spaces on the same
 * floor share one header. Selection is kept in selectedSpaces and reported to the fragment
 * callbacks whenever a checkbox changes. paging.hasMore decides whether the last row is padded as
 * a footer or as a floor end.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.FloorHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.SpaceStatusViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.SpacesViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.TenantSpaceViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.SpacesPageFragment;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.Space;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpacesAdapter extends RecyclerView.Adapter<SpacesViewHolder> implements StickyRecyclerHeadersAdapter<FloorHeaderViewHolder> {

    /**
     * Spaces on the same floor must be next to each other for the shared headers and floor-end
     * padding to come out right.
     */
    private final List<Pair<Space, Floor>> items;
    private final HasMoreChecker paging;

    public interface HasMoreChecker {
        boolean hasMore();
    }

    private final SpacesPageFragment.SpacesPageCallbacks selectionListener;
    /**
     * Keyed by space rather than by row, so a selection survives holder recycling. It depends on
     * Space equality and hashing.
     */
    private final Set<Space> selectedSpaces;
    /**
     * Changing it calls no notify method, so checkbox widths change only as rows are rebound.
     */
    private boolean selectionMode = false;
    private final boolean showFooter;

    public SpacesAdapter(boolean showFooter, SpacesPageFragment.SpacesPageCallbacks selectionListener, HasMoreChecker paging) {
        this.showFooter = showFooter;
        this.selectionListener = selectionListener;
        this.paging = paging;
        items = new ArrayList<>();
        selectedSpaces = new HashSet<>();
    }

    private void applyCardPadding(SpacesViewHolder holder8) {
        int margin = VTS.getAppResources().getDimensionPixelOffset(R.dimen.spaces_cards_margin);
        holder8.itemView.setPadding(margin, margin, margin, 0);
    }

    public void disableSelectionMode() {
        selectionMode = false;
    }

    public void enableSelectionMode() {
        selectionMode = true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutForSpace(items.get(position).first);
    }

    private void applyItemPadding(final SpacesViewHolder holder, int position) {
        // Footer padding takes priority over floor-end padding. For example, with 10 items, more
        // pages to load and the footer enabled, position 9 gets the footer's taller bottom
        // padding.
        if (showFooter && isLoadMoreRow(position)) {
            applyFooterPadding(holder);
        } else if (isLastOfFloor(position)) {
            applyBottomMarginPadding(holder);
        } else {
            applyCardPadding(holder);
        }
    }

    @Override
    public SpacesViewHolder onCreateViewHolder(ViewGroup parent, int layoutResource) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResource, parent, false);
        // The view type is the layout id. Available spaces get SpaceStatusViewHolder, and every
        // other space gets TenantSpaceViewHolder.
        if (layoutResource == R.layout.fragment_pipeline_spaces_list_item_available) {
            return new SpaceStatusViewHolder(view);
        } else {
            return new TenantSpaceViewHolder(view);
        }
    }

    private boolean isLoadMoreRow(int position) {
        return position == getItemCount() - 1 && paging.hasMore();
    }

    @Override
    public long getHeaderId(int position) {
        // The floor's position becomes the header id, so each floor gets one sticky header.
        return items.get(position).second.getPosition();
    }

    @Override
    public FloorHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_pipeline_spaces_list_item_header, parent, false);
        return new FloorHeaderViewHolder(view);
    }

    private boolean isLastOfFloor(int position) {
        // With a following item, the floor ends where the next item's floor differs
        if (position + 1 < items.size()) {
            Pair<Space, Floor> currentItem = items.get(position);
            Pair<Space, Floor> nextItem = items.get(position + 1);
            // Compares with equals on the position objects rather than ==. For example, with
            // floors 3, 3, 4, the item at index 1 is the last of floor 3.
            return !currentItem.second.getPosition().equals(nextItem.second.getPosition());
        } else {
            // The last loaded item ends its floor only when no more pages exist. If more are
            // coming, the next page may continue the same floor.
            return !paging.hasMore();
        }
    }

    @Override
    public void onBindHeaderViewHolder(FloorHeaderViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(final SpacesViewHolder holder, int position) {
        final Space space = items.get(position).first;
        final boolean selected = selectedSpaces.contains(space);
        // The old listener is cleared before bindSpace sets the checked state. Otherwise restoring
        // a recycled row's state would fire the previous space's listener and change its
        // selection.
        holder.spaceSelectedCheckBox.setOnCheckedChangeListener(null);
        holder.bindSpace(space, selected);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tap and then flips the checkbox. Flipping it fires the checked
                // listener below, so one tap produces both callbacks.
                selectionListener.onSpaceSelected2(space);
                boolean newState = !holder.spaceSelectedCheckBox.isChecked();
                holder.spaceSelectedCheckBox.setChecked(newState);
            }
        });

        holder.spaceSelectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Keeps selectedSpaces and the callbacks in step. The set is what restores the
                // checkbox state when the row is bound again.
                if (isChecked) {
                    selectionListener.onSpaceSelected(space);
                    selectedSpaces.add(space);
                } else {
                    selectionListener.onSpaceDeselected(space);
                    selectedSpaces.remove(space);
                }
            }
        });

        if (selectionMode) {
            int width = holder.itemView.getResources().getDimensionPixelSize(R.dimen.space_selection_checkbox_width_visible);
            holder.spaceSelectedCheckBox.setWidth(width);
        } else {
            int width = holder.itemView.getResources().getDimensionPixelSize(R.dimen.space_selection_checkbox_width_hidden);
            holder.spaceSelectedCheckBox.setWidth(width);
        }

        // Padding is set on every bind because a recycled holder keeps the previous row's padding.
        applyItemPadding(holder, position);
    }

    private void applyBottomMarginPadding(SpacesViewHolder holder) {
        int spaceCardMargin = VTS.getAppResources().getDimensionPixelOffset(R.dimen.spaces_cards_margin);
        int headerTopPadding = VTS.getAppResources().getDimensionPixelOffset(R.dimen.spaces_headers_bottom_margin);
        holder.itemView.setPadding(spaceCardMargin, spaceCardMargin, spaceCardMargin, headerTopPadding);
    }

    /**
     * Replaces all rows and redraws, so any row with changed padding or headers is rebound.
     */
    public void setItems(List<Pair<Space, Floor>> spacesList) {
        items.clear();
        items.addAll(spacesList);
        notifyDataSetChanged();
    }

    private void applyFooterPadding(SpacesViewHolder holder8) {
        int padding = VTS.getAppResources().getDimensionPixelOffset(R.dimen.spaces_cards_margin);
        int bottomPadding = VTS.getAppResources().getDimensionPixelOffset(R.dimen.vts_home_header_footer_height);
        holder8.itemView.setPadding(padding, padding, padding, bottomPadding);
    }

    private int layoutForSpace(Space space) {
        if (space.isAvailable()) {
            return R.layout.fragment_pipeline_spaces_list_item_available;
        } else {
            return R.layout.fragment_pipeline_spaces_list_item_occupied;
        }
    }

    public void appendItems(ArrayList<Pair<Space, Floor>> spaces) {
        // The new items start where the old list ended. For example, 20 items plus 10 new ones
        // gives notifyItemRangeInserted(20, 10).
        int positionStart = items.size();
        items.addAll(spaces);
        notifyItemRangeInserted(positionStart, spaces.size());
    }
}
