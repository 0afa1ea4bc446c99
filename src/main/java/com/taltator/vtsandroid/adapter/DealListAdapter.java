/*
 * Shows a list of deals with an optional loading row after the last deal and a single sticky
 * header above them. setDeals replaces the backing list with a copy, showLoading and hideLoading
 * flip loadingVisible and notify a one-row change, and getItemCount, getItemViewType and
 * onCreateViewHolder all key off that flag and the deal count. The three binders passed in each
 * supply a layout id and create and fill holders for deals, the header and the loading row
 * respectively.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewbinders.ContactsHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.DealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.model.CompactDeal;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Adapter used to display deals in a RecyclerView.
 */
public class DealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<ContactsHeaderViewHolder> {
    /**
     * Binds deals to views.
     */
    private final ItemBinder<DealViewHolder, CompactDeal> dealBinder;

    /**
     * Binds headers to views.
     */
    private final ItemBinder<ContactsHeaderViewHolder, Integer> headerBinder;

    /**
     * Creates and fills the trailing loading row; it receives loadingVisible when bound.
     */
    private final ItemBinder<LoadingViewHolder, Boolean> loadingBinder;

    /**
     * List of deals.
     */
    private List<CompactDeal> deals;

    /**
     * When true, one extra row exists at index deals.size().
     */
    private boolean loadingVisible = false;

    public DealListAdapter(ItemBinder<DealViewHolder, CompactDeal> dealBinder, ItemBinder<ContactsHeaderViewHolder, Integer> headerBinder, ItemBinder<LoadingViewHolder, Boolean> loadingBinder) {
        deals = new ArrayList<>(0);
        this.dealBinder = dealBinder;
        this.headerBinder = headerBinder;
        this.loadingBinder = loadingBinder;
    }

    public void setDeals(List<CompactDeal> deals) {
        // Copies the input so later changes to the caller's list cannot alter rows without a
        // notification; getDeals likewise hands out a copy rather than the backing list.
        this.deals = new ArrayList<>(deals);
        notifyDataSetChanged();
    }

    public List<CompactDeal> getDeals() {
        return new ArrayList<>(deals);
    }

    public void hideLoading(){
        loadingVisible = false;
        // The flag is cleared first, so getItemCount now equals deals.size(), which is the index
        // the loading row held; with 10 deals the removal is reported at 10.
        notifyItemRemoved(getItemCount());
    }

    public void showLoading() {
        loadingVisible = true;
        // The loading row is the last item
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return loadingVisible ? deals.size() + 1 : deals.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the last deal is the loading row; view types are the binders'
        // layout ids.
        return (position >= deals.size()) ?  loadingBinder.getLayoutId() :  dealBinder.getLayoutId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder type, not position, selects the binder; anything that is not a deal holder is
        // treated as the loading row.
        if (holder instanceof DealViewHolder) {
            dealBinder.bindViewHolder(((DealViewHolder) holder), deals.get(position));
        } else {
            loadingBinder.bindViewHolder(((LoadingViewHolder) holder), loadingVisible);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Any type other than the deal layout id is taken to be the loading layout.
        if (viewType == dealBinder.getLayoutId()) {
            return dealBinder.createViewHolder(view);
        } else {
            return loadingBinder.createViewHolder(view);
        }
    }
    
    @Override
    public long getHeaderId(int position) {
        Timber.i("getHeaderId=[%s]", position);
        // Every position returns the same id, so one sticky header covers the whole list.
        return 0;
    }

    @Override
    public ContactsHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(headerBinder.getLayoutId(), parent, false);
        return headerBinder.createViewHolder(header);
    }

    @Override
    public void onBindHeaderViewHolder(ContactsHeaderViewHolder header, int position) {
        Timber.i("onBindHeaderViewHolder=[%s]", position);
        // The header binder is given a string resource id rather than text, and the same label is
        // used for every position.
        headerBinder.bindViewHolder(header, R.string.deal_list_sticky_header_label);
    }
}
