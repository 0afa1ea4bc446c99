/*
 * Presents improvements and commissions as two sections of a deal-term list. The constructor reads
 * four lists from the DealTerm, and setupData merges tenant, building and other improvements into
 * section 0, puts commissions in section 1 and builds the SectionIndex. Checked states are
 * initialised only after that, since they depend on the section count. Row creation and binding go
 * to the TermTableRowType chosen by the view-type ordinal, and the base class then adds the delete
 * click and swipe offset.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.adapter.viewholder.TermTableRowType;
import com.taltator.vtsandroid.fragment.DealTermFragment;
import com.taltator.vtsandroid.fragment.LeasingCostsFragment;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.viewbinder.LeasingCostsBinder;

import app.ui.dealterm.SectionIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the leasing cost sections: improvements and commissions.
 */
public class ImprovementAdapter
    extends DealTermAdapter {
  /**
   * Replaced with the parent's context on each view holder creation.
   */
  private Context context2;
  private LeasingCostsFragment fragment;
  private LeasingCostsBinder viewBinder;

  private List<Improvement> allImprovements;

  private List<Improvement> tenantImprovements;
  private List<Improvement> buildingImprovements;
  private List<Improvement> otherImprovements;
  private List<Commission> commissions;
  public ImprovementAdapter(LeasingCostsFragment fragment, DealTerm data) {
    this.fragment = fragment;
    this.tenantImprovements = data.getTenantImprovementList();
    this.buildingImprovements = data.getBuildingImprovementList();
    this.otherImprovements = data.getOtherImprovementList();
    this.commissions = data.getCommissionList();

    // Order matters: setupData sets the data lists whose size initCheckedStates reads.
    setupData();
    initCheckedStates();
    viewBinder = new LeasingCostsBinder(this.fragment);
  }

  @Override
  public DealTermFragment getFragment() {
    return fragment;
  }

  //combines tenant, building and other improvements into one list
  protected List<Improvement> collectImprovements() {
    // Builds a fresh list on each call in tenant, building, other order; 2 tenant, 1 building and
    // 0 other give indexes 0 to 1 for tenant and 2 for building.
    List<Improvement> improvements = new ArrayList<>();
    improvements.addAll(this.tenantImprovements);
    improvements.addAll(this.buildingImprovements);
    improvements.addAll(this.otherImprovements);
    return improvements;
  }

  public LeasingCostsBinder getViewBinder() {
    return viewBinder;
  }

  public LeasingCostsFragment getParentFragment() {
    return fragment;
  }

  public List<Improvement> getAllImprovements() {
    return allImprovements;
  }

  public void setupData() {
    List<List<?>> dataLists = new ArrayList<>();
    // Each call replaces allImprovements and the SectionIndex with ones built from the current
    // source lists.
    allImprovements = collectImprovements();
    dataLists.add(allImprovements);
    dataLists.add(commissions);
    setDataLists(dataLists);
    setDataSource(new SectionIndex(dataLists));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The SectionPosition gives both the row type and the section, and the row type receives that
    // section's list.
    SectionIndex.SectionPosition secPos = getDataSource().locate(position);

    TermTableRowType.typesByOrdinal.get(secPos.getType())
        .bindViewHolder(holder, secPos, getDataLists().get(secPos.getSection()), this);

    // Runs after the row-specific binding so page holders also get the delete click and swipe
    // offset.
    super.onBindViewHolder(holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view type is a TermTableRowType ordinal, as returned by the SectionIndex through
    // getItemViewType.
    TermTableRowType type = TermTableRowType.typesByOrdinal.get(viewType);
    this.context2 = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context2);
    View view = inflater.inflate(type.getLayoutRes(), parent, false);
    return type.createViewHolder(view, getCheckedStates());
  }
}
