/*
 * Shows a paged list of selectable properties, with a loading row and an empty-state row. Its
 * state lives in properties: null means loading, an empty list means no data, and otherwise there
 * is one view model per property. getItemViewType, onCreateViewHolder and onBindViewHolder each
 * pick one of three injected ItemBinders from that state, and binding the last property row asks
 * the injected paginator for the next page. addProperties appends pages and clear returns to
 * loading. selectProperty and deselectProperty replace the matching view models with new selection
 * flags.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.PropertySelectorViewHolder;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertySelectorViewModel;

import app.auth.PropertyListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class PropertySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * null stands for loading and is what clear sets; the list itself is created by the first
     * addProperties call.
     */
    private List<PropertySelectorViewModel> properties;
    @Inject PropertyListPresenter paginator;
    @Inject ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel> propertySelectorBinder;
    @Inject ItemBinder<NoDataViewHolder, Integer> noDataBinder;
    @Inject ItemBinder<LoadingViewHolder, Boolean> loadingBinder;

    /**
     * The binders and paginator are filled by member injection after construction, so they are
     * null until that has run.
     */
    @Inject PropertySelectorAdapter() { }

    @Override
    public int getItemViewType(int position) {
        if (isLoadingState()) {
            return loadingBinder.getLayoutId();
        } else if (isEmptyState()) {
            return noDataBinder.getLayoutId();
        }
        return propertySelectorBinder.getLayoutId();
    }

    private boolean isLoadingState() {
        return properties == null;
    }

    private boolean isEmptyState() {
        return properties != null && properties.isEmpty();
    }

    /**
     * Returns the list size before the append, which is the index of the first new item: with 20
     * items and a page of 10 it returns 20, and the new rows sit at 20 to 29. Starting from null
     * it returns 0.
     */
    public int addProperties(List<Property> properties, Set<Property> selectedProperties) {
        List<PropertySelectorViewModel> propertySelectorViewModels = new ArrayList<>(properties.size());

        for (Property property: properties) {
            // Selection is decided by selectedProperties.contains, so it relies on Property's
            // equals and hashCode.
            PropertySelectorViewModel model = PropertySelectorViewModel.builder()
                    .property(property)
                    .isSelected(selectedProperties.contains(property))
                    .build();
            propertySelectorViewModels.add(model);
        }
        int priorSize;
        if (this.properties == null) {
            priorSize = 0;
            // A new ArrayList is stored so that later calls can grow it in place with addAll.
            this.properties = new ArrayList<>(propertySelectorViewModels);
        } else {
            priorSize = this.properties.size();
            this.properties.addAll(propertySelectorViewModels);
        }
        return priorSize;
    }

    public void selectProperty(Property property) {
        updateSelection(property, true);
    }

    public void clear() {
        // Returns to the loading state; getItemCount then reports the single loading row.
        properties = null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the holder's class, so the loading and empty rows ignore position.
        if (holder instanceof LoadingViewHolder) {
            loadingBinder.bindViewHolder((LoadingViewHolder) holder, true);
        } else if (holder instanceof NoDataViewHolder) {
            noDataBinder.bindViewHolder((NoDataViewHolder) holder, R.string
                    .property_selector_activity_no_properties_found);
        } else if (holder instanceof PropertySelectorViewHolder) {
            if (properties != null) {
                propertySelectorBinder.bindViewHolder((PropertySelectorViewHolder) holder, properties.get(position));
                // Reaching the last loaded row triggers the next page: with 20 properties, binding
                // position 19 calls loadNextPage. Binding that row again calls it again.
                if (position == properties.size() - 1) {
                    paginator.loadNextPage();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (properties == null || properties.isEmpty()) {
            // The single row is the loading or empty-state placeholder.
            return 1;
        }
        return properties.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        // The holder type comes from the current state rather than from viewType; both follow the
        // same state checks as getItemViewType.
        if (isLoadingState()) {
            return loadingBinder.createViewHolder(rowView);
        } else if (isEmptyState()) {
            return noDataBinder.createViewHolder(rowView);
        }
        return propertySelectorBinder.createViewHolder(rowView);
    }

    public void deselectProperty(Property property) {
        updateSelection(property, false);
    }

    /**
     * Each matching entry is replaced by a newly built view model at the same index, so the loop
     * index stays valid and any duplicates are all updated. A property that is not in the list
     * changes nothing, and nothing happens while loading.
     */
    private void updateSelection(Property property, boolean isSelected) {
        if (properties != null) {
            for (int i = 0; i < properties.size(); i++) {
                if (properties.get(i).property().equals(property)) {
                    properties.remove(i);
                    properties.add(i, PropertySelectorViewModel.builder()
                            .property(property)
                            .isSelected(isSelected)
                            .build());
                }
            }
        }
    }

}
