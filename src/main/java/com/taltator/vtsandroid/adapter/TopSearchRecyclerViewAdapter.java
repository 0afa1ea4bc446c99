/*
 * Shows a combined search preview in one RecyclerView: up to three deals, then up to three
 * properties, then every tenant rep contact, each section under a sticky header. A global position
 * maps to a list index by subtracting the sizes of the sections before it. The same position tests
 * pick the row layout, the header id and the header title. Binding and click handling are
 * delegated to DealPropertyBinder and ContactSearchBinder. bindResults appends results and clear
 * empties all three lists, and both refresh every row.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.h0.ContactSearchBinder;
import com.taltator.vtsandroid.adapter.h0.DealPropertyBinder;
import com.taltator.vtsandroid.adapter.viewholder.BuildingViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.ContactSearchViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.DealRowViewHolder;
import com.taltator.vtsandroid.fragment.AbstractSearchFragment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.SearchResult;
import com.taltator.vtsandroid.model.TenantRepContact;
import com.taltator.vtsandroid.model.TenantRepContactList;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import javax.inject.Inject;

public class TopSearchRecyclerViewAdapter extends RecyclerView.Adapter
    implements AbstractSearchFragment.ResultsView<SearchResult, TenantRepContactList>,
    StickyRecyclerHeadersAdapter<TopSearchRecyclerViewAdapter.TopSearchHeaderViewHolder> {

  @Inject DealPropertyBinder dealPropertyBinder;
  @Inject ContactSearchBinder contactBinder;

  private Context context;
  /**
   * These lists come from the caller and are changed in place by bindResults and clear, so the
   * caller's lists hold the same contents.
   */
  private List<Deal> deals;
  private List<Property> properties;
  private List<TenantRepContact> contacts;

  private final String[] tabTitles;

  public TopSearchRecyclerViewAdapter(Context context, List<Deal> deals, List<Property> properties,
      List<TenantRepContact> contacts, DealPropertyBinder dealPropertyBinder,
      ContactSearchBinder contactSearchBinder) {
    this.context = context;
    this.deals = deals;
    this.properties = properties;
    this.contacts = contacts;

    this.dealPropertyBinder = dealPropertyBinder;
    this.contactBinder = contactSearchBinder;

    // Section headers use entries 1, 2 and 3 of this array, so it needs at least four entries.
    tabTitles = context.getResources().getStringArray(R.array.search_tabs);
  }

  @Override
  public int getItemCount() {
    return deals.size() + properties.size() + contacts.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Order matters here: isPropertyPosition is also true for deal positions, so the deal test has
    // to run first.
    if (isDealPosition(position)) {
      return R.layout.deal_search_row;
    } else if (isPropertyPosition(position)) {
      return R.layout.building_search_row;
    } else {
      return R.layout.contacts_search_row;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof DealRowViewHolder) {
      // Deals start at position 0, so the position is used directly as the list index.
      Deal deal = deals.get(position);
      dealPropertyBinder.bindDeal((DealRowViewHolder) viewHolder, deal);
      dealPropertyBinder.setDealClickListener(context, (DealRowViewHolder) viewHolder, deals);
    } else if (viewHolder instanceof BuildingViewHolder) {
      Property property = properties.get(toPropertyIndex(position));
      dealPropertyBinder.bindProperty((BuildingViewHolder) viewHolder, property);
      // Each click binder receives the number of rows before its section along with that section's
      // full list.
      dealPropertyBinder.setPropertyClickListener(context, (BuildingViewHolder) viewHolder,
          deals.size(), properties);
    } else {
      TenantRepContact contact = contacts.get(toContactIndex(position));
      contactBinder.bind((ContactSearchViewHolder) viewHolder, contact);
      contactBinder.setClickListener((ContactSearchViewHolder) viewHolder,
          deals.size() + properties.size(), contacts);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

    if (viewType == R.layout.deal_search_row) {
      return new DealRowViewHolder(v);
    } else if (viewType == R.layout.building_search_row) {
      return new BuildingViewHolder(v);
    }

    return new ContactSearchViewHolder(v);
  }

  /**
   * Example with 3 deals and 2 properties: position 4 is property 1 (4 - 3), and position 6 is
   * contact 1 (6 - 3 - 2).
   */
  private int toPropertyIndex(int position) {
    return position - deals.size();
  }

  private int toContactIndex(int position) {
    return toPropertyIndex(position) - properties.size();
  }

  /**
   * Returns the size of the list, capped at 3.
   *
   * @param data a list of data
   */
  private <T> int previewCount(List<T> data) {
    return Math.min(data.size(), 3);
  }

  private String tabTitleFor(int position) {
    if (isDealPosition(position)) {
      return tabTitles[1];
    }

    if (isPropertyPosition(position)) {
      return tabTitles[2];
    }

    return tabTitles[3];
  }

  private boolean isPropertyPosition(int position) {
    int dealOrPropertyCount = deals.size() + properties.size();
    return position < dealOrPropertyCount;
  }

  private boolean isDealPosition(int position) {
    return position < deals.size();
  }

  /**
   * Copies at most the first 3 elements of source into target.
   */
  private <T> void copyPreview(List<T> source, List<T> target) {
    int count = previewCount(source);
    for (int i = 0; i < count; i++) {
      target.add(source.get(i));
    }
  }

  @Override
  public void bindResults(SearchResult result, TenantRepContactList tenantRepContactList) {
    // Appends to what is already held, so results from two calls with no clear between them are
    // both shown. Deals and properties are cut to three each, while contacts are added in full.
    copyPreview(result.getDeals(), deals);
    copyPreview(result.getProperties(), properties);
    this.contacts.addAll(tenantRepContactList.contacts());
    notifyDataSetChanged();
  }

  @Override
  public void clear() {
    clearAll();
    notifyDataSetChanged();
  }

  // Header id of a position: 0 for deals, 1 for properties, 2 for contacts.
  @Override
  public long getHeaderId(int position) {
    if (isDealPosition(position)) {
      return 0;
    }

    if (isPropertyPosition(position)) {
      return 1;
    }

    return 2;
  }

  private void clearAll() {
    deals.clear();
    properties.clear();
    contacts.clear();
  }

  // Creates the section header view holder.
  @Override
  public TopSearchHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View v = inflater.inflate(R.layout.top_search_header, parent, false);
    return new TopSearchHeaderViewHolder(v);
  }

  // Binds the section title for the given position.
  @Override
  public void onBindHeaderViewHolder(TopSearchHeaderViewHolder holder, int position) {
    // The title is chosen using the same section boundaries as getHeaderId, so every row of a
    // section shows the same heading.
    holder.getHeaderTextView().setText(tabTitleFor(position));
  }

  public class TopSearchHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title) TextView headerTextView;

    TopSearchHeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public TextView getHeaderTextView() {
      return headerTextView;
    }
  }
}
