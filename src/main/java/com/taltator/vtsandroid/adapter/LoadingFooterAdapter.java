/*
 * Base RecyclerView adapter that shows a loading footer by appending a caller-supplied sentinel
 * item to the item list while loading, and toggles an empty view as the list changes. Subclasses
 * route getItemViewType through resolveViewType and fall back to this class's onCreateViewHolder,
 * which builds only the footer holder. setLoading adds or removes the sentinel only while the
 * adapter is attached to a RecyclerView that is not computing layout; otherwise just the flag
 * changes. The registered LoadingDataObserver ends loading on any item range notification, while
 * the full notifyDataSetChanged issued by setLoading only refreshes the empty view, so starting a
 * load does not cancel itself.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;

import java.util.List;

public abstract class LoadingFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Set while attached; setLoading reads it to decide whether the list may be modified.
     */
    private RecyclerView recyclerView;

    /**
     * Also receives the sentinel, so getItemCount and getItem include the footer while loading.
     */
    private List<T> items;

    private final View emptyView;

    private LoadingDataObserver dataObserver;

    //A Loading Object used to show the loading view
    private final T loadingItem;

    //Position of loading view in the RV
    private int loadingPosition = -1;

    /**
     * Can be true while loadingPosition is -1 when loading began before attachment; the list then
     * holds no sentinel.
     */
    private boolean loading = false;

    /**
     * A one-element array held by reference, so a caller that keeps the array can change element 0
     * later and onChanged sees the change.
     */
    private boolean[] suppressEmptyView;

    protected LoadingFooterAdapter(List<T> items, View emptyView, T loadingItem) {
        this(items, emptyView, loadingItem, new boolean[]{false});
    }

    protected LoadingFooterAdapter(List<T> items, View emptyView, T loadingItem, boolean[] suppressEmptyView) {

        this.items = items;

        this.emptyView = emptyView;

        this.dataObserver = new LoadingDataObserver(this);

        this.loadingItem = loadingItem;

        // An empty list starts in loading mode, but this runs before attachment, so only the flag
        // is set and no footer row is added; a later setLoading(true) then does nothing because
        // the flag already matches.
        if (items.size() == 0) {
            setLoading(true);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

        // Assigned after setLoading, which does not read it.
        this.suppressEmptyView = suppressEmptyView;
    }

    public T getItem(int position) {
        // At loadingPosition this returns the sentinel loadingItem.
        return this.items.get(position);
    }

    /**
     * Only the position of the loading item, and only while loading, becomes the footer; other
     * positions keep the subclass's view type.
     */
    public int resolveViewType(int position, int viewType) {

        //Display Loading Layout for the loading item at the end of the adapter
        if (isLoading() && position == loadingPosition) {
            // With 5 real items the sentinel sits at position 5, the only position mapped here.
            return R.layout.view_loading_data;
        }

        return viewType;
    }

    public int getLoadingPosition() {
        return loadingPosition;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Calls with the current value do nothing.
        if (this.loading != loading) {
            this.loading = loading;

            // RecyclerView throws if notified while computing layout, so in that case, or before
            // attachment, the flag changes without touching the list.
            if (recyclerView == null || recyclerView.isComputingLayout()) {
                return;
            }

            //Start loading
            if (isLoading()) {
                // Example: 5 items give loadingPosition 5 and a list of 6 with the sentinel last.
                loadingPosition = items.size();
                items.add(this.loadingItem);
                notifyDataSetChanged();
            } else if (loadingPosition >= 0 && loadingPosition < items.size() &&
                    items.size() > 0) {
                // The sentinel is removed by index, and only while the recorded index is still
                // inside the list; loadingPosition -1 skips removal.
                items.remove(loadingPosition);
                loadingPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registering here ties the observer's lifetime to attachment; onDetachedFromRecyclerView
        // unregisters it.
        this.recyclerView = recyclerView;

        //Register View Data Observer
        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;

        //Unregister View Data Observer
        unregisterAdapterDataObserver(dataObserver);
    }

    /**
     * Binds nothing; the footer needs no data and subclasses fill their own rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == R.layout.view_loading_data) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_data, parent, false);
            return new LoadingFooterViewHolder(view);
        } else {
            // Non-footer types get null here, so subclasses must create their own holders for
            // them.
            return null;
        }

    }

    public class LoadingDataObserver extends RecyclerView.AdapterDataObserver {

        LoadingFooterAdapter adapter;

        public LoadingDataObserver(LoadingFooterAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Fires for notifyDataSetChanged, including the one from setLoading, and leaves the
         * loading flag unchanged; the empty view shows only when the count, which includes any
         * sentinel, is 0 and suppression is off.
         */
        @Override
        public void onChanged() {
            if (emptyView != null) {
                if (getItemCount() == 0 && !suppressEmptyView[0]) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Every range callback ends a pending load; unlike onChanged, suppressEmptyView is not
         * consulted here.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            //Stop loading
            if (adapter.isLoading()) {
                adapter.setLoading(false);
            }

            if (emptyView != null) {
                if (getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            //Stop loading
            if (adapter.isLoading()) {
                adapter.setLoading(false);
            }

            if (emptyView != null) {
                if (getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Moves also end loading but leave the empty view as it is.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            //Stop loading
            if (adapter.isLoading()) {
                adapter.setLoading(false);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            //Stop loading
            if (adapter.isLoading()) {
                adapter.setLoading(false);
            }

            if (emptyView != null) {
                if (getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Plain holder for the inflated view_loading_data footer.
     */
    public static class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
        public LoadingFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
