/*
 * Provides a base RecyclerView adapter for picking named entities, tracking selections by id and
 * filtering through a BrokerFilter. The constructor copies the source items into filteredItems and
 * seeds selectedIds from any prefilled selections. getFilter lazily builds one BrokerFilter over
 * the full items list with this adapter as its observer, and the observer callbacks
 * setFilteredItems, onFilterChanged and onDataChanged replace or redraw the shown rows. Check
 * changes keep selectedIds and the owning activity's name views in step, while subclasses supply
 * item ids, counts and binding.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import com.taltator.vtsandroid.activity.common.AbstractBrokerPickerActivity;
import com.taltator.vtsandroid.adapter.viewholder.BrokerViewHolder;
import com.taltator.vtsandroid.model.Nameable;

import app.shared.core.util.filter.BrokerFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BrokerPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements BrokerFilter.BrokerDataObserver, Filterable {

  AbstractBrokerPickerActivity activity;
  BrokerFilter filter;
  List<Nameable> filteredItems;
  /**
   * Ids of checked items; removeSelectedId drops every matching entry, so an id added more than
   * once is fully cleared in one call.
   */
  List<String> selectedIds = new ArrayList<>();

  List<Nameable> items;
  private SearchState searchState = SearchState.INITIAL;

  public BrokerPickerAdapter(
      final AbstractBrokerPickerActivity activity,
      List<Nameable> items,
      List<Nameable> selectedItemsPrefilled) {
    this.activity = activity;
    this.items = items;
    // filteredItems starts as a separate list holding all items, so replacing or trimming it later
    // leaves items untouched.
    this.filteredItems = new ArrayList<>(items);

    initSelectedIds(selectedItemsPrefilled);
  }

  private void initSelectedIds(List<Nameable> selectedItemsPrefilled) {
    // A null prefilled list simply starts with nothing selected.
    if (selectedItemsPrefilled != null) {
      for (Nameable entity : selectedItemsPrefilled) {
        selectedIds.add(entity.getId());
      }
    }
  }

  public abstract String getItemIdAt(int selectedPosition);

  public void onItemCheckedChanged(
      BrokerViewHolder holder, Nameable selectedItem) {
    // Reads the row layout's checked state, so this must run after the layout has toggled;
    // checking adds the id, shows a name view and clears the search text, while unchecking removes
    // the id and its name view.
    if (holder.getCheckableRelativeLayout().isChecked()) {
      selectedIds.add(selectedItem.getId());
      activity.addNameView(selectedItem);
      activity.clearSearchText();
    } else {
      String idToRemove = selectedItem.getId();
      removeSelectedId(idToRemove);
      activity.removeNameById(idToRemove);
    }
  }

  public AbstractBrokerPickerActivity getActivity() {
    return activity;
  }

  public List<Nameable> getFilteredItems() {
    return filteredItems;
  }

  public SearchState getSearchState() {
    return searchState;
  }

  @Override
  public Filter getFilter() {
    // Built once on first request and reused afterwards; it filters the original items list, not
    // filteredItems.
    if (filter == null) {
      filter = new BrokerFilter(items, this);
    }
    return filter;
  }

  @Override
  public void onFilterChanged() {
    notifyDataSetChanged();
  }

  public abstract int getTotalCount();

  public boolean isSelected(List<Nameable> items, int position) {
    // The position indexes the list passed in, not filteredItems, so the caller must pass the list
    // that the position refers to.
    String itemId = items.get(position).getId();
    return selectedIds.contains(itemId);
  }

  public void removeSelectedId(String idToRemove) {
    Iterator<String> itr = selectedIds.iterator();
    while (itr.hasNext()) {
      String id = itr.next();
      if (idToRemove.equals(id)) {
        itr.remove();
      }
    }
  }

  @Override
  public void onDataChanged() {
    notifyDataSetChanged();
  }

  @Override
  public void setFilteredItems(List<? extends Nameable> filteredItems) {
    // Single mode keeps the given list itself through a cast; other modes keep a copy of at most
    // the first 10 results, so 25 results keep indexes 0 to 9, 4 results keep all 4, and 0 results
    // give a new empty list.
    if (activity.getMode() == AbstractBrokerPickerActivity.PickerMode.Single) {
      this.filteredItems = (List<Nameable>) filteredItems;
    } else {
      if (filteredItems.size() > 10){
        this.filteredItems = new ArrayList<>(filteredItems.subList(0, 10));
      } else if (filteredItems.size() == 0) {
        this.filteredItems = new ArrayList<>();
      } else {
        this.filteredItems = new ArrayList<>(filteredItems.subList(0, filteredItems.size()));
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

  public void setSearchState(SearchState searchState) {
    this.searchState = searchState;
  }

  public enum SearchState {
    /**
     * Stored in searchState, which starts at INITIAL and changes only through setSearchState.
     */
    INITIAL, PRIMARY_SEARCH_INITIATED, SECONDARY_SEARCH_COMPLETED
  }
}
