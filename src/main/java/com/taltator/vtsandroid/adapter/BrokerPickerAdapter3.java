/*
 * Lays out a broker picker list in two sections: position 0 is a header, positions 1 to n hold the
 * filtered brokers (n = filtered count), position n+1 is a second header, and later positions hold
 * either one shimmer loading row or the entries returned by the activity's initViews(), depending
 * on the search state. getItemCount, getItemViewType, getItemIdAt and onBindViewHolder all apply
 * the same offset arithmetic, so changing the section layout means changing all four together. The
 * second section's data is read from the activity on each call rather than stored here, which
 * requires getActivity() to be a BrokerPickerActivity.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.BrokerPickerActivity;
import com.taltator.vtsandroid.activity.common.AbstractBrokerPickerActivity;
import com.taltator.vtsandroid.adapter.viewholder.BrokerViewHolder;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.viewbinder.NameableBinder;

import java.util.List;

public class BrokerPickerAdapter3 extends BrokerPickerAdapter {

    public BrokerPickerAdapter3(AbstractBrokerPickerActivity activity, List<Nameable> items, List<Nameable> selectedItems) {
        super(activity, items, selectedItems);
    }

    @Override
    public String getItemIdAt(int position) {
        // Positions 1..n map to filtered index position-1, and later ones skip both headers, so
        // with n = 3 position 5 reads initViews() index 0; callers must not pass 0, the header
        // position.
        if (position <= getFilteredItems().size()) {
            return getFilteredItems().get(position - 1).getId();
        } else {
            return ((BrokerPickerActivity) getActivity()).initViews().get(position - (getFilteredItems().size() + 2)).getId();
        }
    }

    @Override
    public int getTotalCount() {
        // Counts only data rows, not headers or the loading row; second-section rows are added
        // only when the activity and its initViews() list are both non-null.
        int total = getFilteredItems().size();
        if(getActivity()!=null){
            if( ((BrokerPickerActivity)getActivity()).initViews()!= null) {
                total += ((BrokerPickerActivity) getActivity()).initViews().size();
            }
        }

        return total;
    }

    @Override
    public int getItemCount() {
        switch (getSearchState()) {
            case INITIAL:
                //Including 1 for section header
                return getFilteredItems().size() + 1;
            // The three extra rows are the top header, the second header at n+1 and a single
            // shimmer row at n+2.
            case PRIMARY_SEARCH_INITIATED:
                //Including 3 for Shimmer Loading
                return getFilteredItems().size() + 3;
            // Second-section rows start at n+2, so with n = 2 and 4 initViews() entries the count
            // is 8.
            case SECONDARY_SEARCH_COMPLETED:
                //Including 2 for section headers
                return getFilteredItems().size() + 2 + (((BrokerPickerActivity) getActivity()).initViews()).size();
            default:
                return getFilteredItems().size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View types are layout resource ids, which onCreateViewHolder inflates directly.
        if (position == 0) {
            return R.layout.broker_selector_contacts_header;
        } else {
            // In INITIAL state there is no second section, so every non-zero position is a broker
            // row.
            if (getSearchState() == SearchState.INITIAL) {
                return R.layout.broker_selector_row;
            }

            if (position <= getFilteredItems().size()) {
                return R.layout.broker_selector_row;
            } else if (position == getFilteredItems().size() + 1) {
                return R.layout.broker_selector_contacts_header;
            } else {
                // Past the second header, a pending primary search shows the shimmer layout;
                // otherwise the rows are second-section brokers.
                return getSearchState() == SearchState.PRIMARY_SEARCH_INITIATED
                        ? R.layout.broker_selector_loading_row
                        : R.layout.broker_selector_row;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter binds first, and the section-specific binding below then runs on the
        // same holder.
        super.onBindViewHolder(holder, position);

        if (position == 0) {
            NameableBinder.bindSectionHeader((BrokerHeaderViewHolder) holder, position);
        } else {
            if (position <= getFilteredItems().size()) {
                // The offset 1 tells the binder that filtered item 0 sits at position 1.
                NameableBinder.bindNameableItem((BrokerViewHolder) holder, position, 1, getFilteredItems(), this);
            } else {
                // Beyond the first section the holder type decides: the header at n+1 is bound as
                // a section header, broker rows are bound from initViews() with offset n+2, and
                // shimmer holders match neither branch, so they stay unbound.
                if (holder instanceof BrokerHeaderViewHolder) {
                    NameableBinder.bindSectionHeader((BrokerHeaderViewHolder) holder, position);
                } else if (holder instanceof BrokerViewHolder){
                    NameableBinder.bindNameableItem((BrokerViewHolder) holder, position, (getFilteredItems().size() + 2),
                            ((BrokerPickerActivity)getActivity()).initViews(), this);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout id from getItemViewType, so it is inflated as-is; unknown
        // ids fall back to a broker row holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.broker_selector_contacts_header:
                return new BrokerHeaderViewHolder(view);
            case R.layout.broker_selector_loading_row:
                return new ShimmerViewHolder(view);
            case R.layout.broker_selector_row:
                return new BrokerViewHolder(view);
            default:
                return new BrokerViewHolder(view);
        }
    }

    /**
     * Holds the loading placeholder row; it carries no data and onBindViewHolder leaves it
     * untouched.
     */
    public class ShimmerViewHolder extends RecyclerView.ViewHolder {

        public ShimmerViewHolder(View itemView) {
            super(itemView);
            ShimmerFrameLayout container = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_frame_layout);
        }

    }

    /**
     * Caches the header_title view once per inflated header so the section-header binder can reach
     * it through getTitleView.
     */
    public class BrokerHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public BrokerHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.header_title);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }


}
