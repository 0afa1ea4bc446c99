/*
 * Lays out a space's details as three sticky-header sections: one lease row at position 0, then
 * the encumbrances, then the deals. setSpace and setDeals supply the data; in each section, null
 * data shows a loading row and empty data shows a no-data row with a section-specific message.
 * View types are the binders' layout ids, so onCreateViewHolder inflates the id directly and picks
 * the binder whose id matches. Header ids 0, 1 and 2 group rows by section, and the injected
 * binders must be set before any count, type or bind call.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewbinders.EncumbrancesRowViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LeaseViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingCardViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.SpaceDealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.StickyHeaderViewHolder;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Encumbrance;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.StickyHeaderViewModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SpaceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyRecyclerHeadersAdapter<StickyHeaderViewHolder> {

  /**
   * Each binder supplies a layout id, which doubles as the view type, plus holder creation and
   * binding for it.
   */
  @Inject ItemBinder<SpaceDealViewHolder, CompactDeal> dealBinder;
  @Inject ItemBinder<LeaseViewHolder, Space> leaseBinder;
  @Inject ItemBinder<EncumbrancesRowViewHolder, Encumbrance> encumbranceBinder;
  @Inject ItemBinder<NoDataViewHolder, Integer> noDataBinder;
  @Inject ItemBinder<LoadingCardViewHolder, Boolean> loadingBinder;
  @Inject ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>
      stickyHeaderBinder;

  private Space space;
  /**
   * Null means not yet loaded; set only by setSpace, from the space's rights.
   */
  private List<Encumbrance> encumbrances;
  /**
   * Null until setDeals gives a list, and then a copy, so later changes to the caller's list
   * cannot shift positions here.
   */
  private List<CompactDeal> deals;

  @Inject
  SpaceDetailsAdapter() {
  }

  /**
   * Uses the same position split as the headers and view types.
   */
  private int getEmptyMessageRes(int position) {
    if (isLeasePosition(position)) {
      return R.string.space_details_popup_no_lease_found;
    }
    if (isEncumbrancePosition(position)) {
      return R.string.space_details_popup_no_encumbrances_found;
    }
    return R.string.space_details_popup_no_deals_found;
  }

  private int getDealViewType() {
    if (deals == null) {
      return loadingBinder.getLayoutId();
    }
    if (deals.isEmpty()) {
      return noDataBinder.getLayoutId();
    }
    return dealBinder.getLayoutId();
  }

  private int getEncumbranceViewType() {
    if (encumbrances == null) {
      return loadingBinder.getLayoutId();
    }
    if (encumbrances.isEmpty()) {
      return noDataBinder.getLayoutId();
    }
    return encumbranceBinder.getLayoutId();
  }

  private int getLeaseViewType() {
    if (space == null) {
      return loadingBinder.getLayoutId();
    }
    // A loaded space without a main lease term gets the no-data row.
    if (space.mainLeaseTerm() == null) {
      return noDataBinder.getLayoutId();
    }
    return leaseBinder.getLayoutId();
  }

  public void setDeals(List<CompactDeal> deals) {

    if (deals != null) {
      this.deals = new ArrayList<>(deals);
    } else {
      // Passing null returns the deals section to its loading row.
      this.deals = null;
    }
  }

  @Override
  public int getItemCount() {

    // For example, 3 encumbrances and 4 deals give 3 + 1 + 4 = 8 rows, while no encumbrances and
    // no deals give 2 + 1 = 3 rows: lease, one encumbrance status row and one deal status row.
    int totalItems = 0;

    if (encumbrances == null || encumbrances.isEmpty()) {
      totalItems += 2; //Lease and encumbrance section
    } else {
      totalItems += encumbrances.size() + 1; //+1 for the lease row
    }

    if (deals == null || deals.isEmpty()) {
      totalItems += 1;
    } else {
      totalItems += deals.size();
    }

    return totalItems;
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 is the lease, then the encumbrance range, and every later position is a deal row.
    if (isLeasePosition(position)) {
      return getLeaseViewType();
    } else if (isEncumbrancePosition(position)) {
      return getEncumbranceViewType();
    } else {
      return getDealViewType();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    //Bind controls for loading and nodata states
    if (holder instanceof LoadingCardViewHolder) {
      loadingBinder.bindViewHolder((LoadingCardViewHolder) holder, true);
      return;
    }

    if (holder instanceof NoDataViewHolder) {
      final int emptyMessage = getEmptyMessageRes(position);
      noDataBinder.bindViewHolder((NoDataViewHolder) holder, emptyMessage);
      return;
    }

    //Bind remaining relevant items
    if (holder instanceof SpaceDealViewHolder && this.deals != null) {
      final List<CompactDeal> deals = this.deals;
      dealBinder.bindViewHolder((SpaceDealViewHolder) holder, getDeal(deals, position));
      return;
    }

    if (holder instanceof LeaseViewHolder && space != null) {
      leaseBinder.bindViewHolder((LeaseViewHolder) holder, space);
      return;
    }

    if (holder instanceof EncumbrancesRowViewHolder && this.encumbrances != null) {
      encumbranceBinder.bindViewHolder((EncumbrancesRowViewHolder) holder,
          getEncumbrance(encumbrances, position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // The view type is itself a layout resource id, inflated before the binder is chosen; an id
    // matching none of these five binders throws.
    final View root = inflater.inflate(viewType, viewGroup, false);

    if (viewType == dealBinder.getLayoutId()) {
      return dealBinder.createViewHolder(root);
    } else if (viewType == leaseBinder.getLayoutId()) {
      return leaseBinder.createViewHolder(root);
    } else if (viewType == encumbranceBinder.getLayoutId()) {
      return encumbranceBinder.createViewHolder(root);
    } else if (viewType == loadingBinder.getLayoutId()) {
      return loadingBinder.createViewHolder(root);
    } else if (viewType == noDataBinder.getLayoutId()) {
      return noDataBinder.createViewHolder(root);
    } else {
      throw new IllegalArgumentException("Invalid ViewType");
    }
  }

  private StickyHeaderViewModel createHeaderModel(int position) {
    final StickyHeaderViewModel.Builder builder = StickyHeaderViewModel.builder();

    if (isLeasePosition(position)) {
      builder.headlineResId(R.string.space_details_popup_lease_header);
    } else if (isEncumbrancePosition(position)) {
      builder.headlineResId(R.string.space_details_popup_enumbrances_header);
    } else {
      // Only the deals header also carries the plus icon.
      builder.headlineResId(R.string.space_details_popup_deals_header)
          .iconResId(R.string.icon_big_plus);
    }

    return builder.build();
  }

  @Override
  public long getHeaderId(int position) {
    // Ids are per section, so all rows of one section share a single sticky header.
    if (isLeasePosition(position)) {
      return 0;
    } else if (isEncumbrancePosition(position)) {
      return 1;
    } else {
      return 2;
    }
  }

  @Override
  public StickyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View root = inflater.inflate(stickyHeaderBinder.getLayoutId(), parent, false);

    return stickyHeaderBinder.createViewHolder(root);
  }

  private boolean isEncumbrancePosition(int position) {
    // Without encumbrance rows the section still takes exactly position 1 for its status row; with
    // n rows it spans 1 to n, so 3 encumbrances cover positions 1 to 3.
    if (encumbrances == null || encumbrances.isEmpty()) {
      return position == 1;
    }
    return position >= 1 &&
        position <= encumbrances.size();
  }

  @Override
  public void onBindHeaderViewHolder(StickyHeaderViewHolder holder, int position) {
    stickyHeaderBinder.bindViewHolder(holder, createHeaderModel(position));
  }

  public void setSpace(Space space) {
    this.space = space;

    // A null space puts encumbrances back to loading; a loaded space with null or empty rights
    // gets an empty list so the no-data row shows.
    if (space == null) {
      encumbrances = null;
    } else if (space.rights() == null || space.rights().isEmpty()) {
      encumbrances = new ArrayList<>();
    } else {
      encumbrances = space.rights();
    }
  }

  private Encumbrance getEncumbrance(List<Encumbrance> encumbrances, int position) {
    // Subtracts 1 for the lease row, so position 1 maps to index 0.
    return encumbrances.get(position - 1);
  }

  private CompactDeal getDeal(List<CompactDeal> deals, int position) {

    int encumbranceSectionSize = 0;

    // Deals start after the lease and encumbrance rows: with 3 encumbrances they start at position
    // 4, so position 5 is deals index 1; with none they start at position 2.
    if (encumbrances != null && !encumbrances.isEmpty()) {
      encumbranceSectionSize = encumbrances.size() + 1;
    } else {
      encumbranceSectionSize += 2; //lease + no data
    }

    return deals.get(position - encumbranceSectionSize);
  }

  private boolean isLeasePosition(int position) {
    return position == 0;
  }
}
