/*
 * Presents base rents, rent escalations and free rents as three sections of a deal-term list, and
 * keeps the total lease term read from the DealTerm. The constructor stores the lists, builds the
 * section lists and SectionIndex through setupData, then sets one checked flag per section. View
 * types are DealTermRowType ordinals; each row type inflates its layout and binds its section's
 * list, after which the base adapter adds the delete click and swipe offset.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.adapter.viewholder.DealTermRowType;
import com.taltator.vtsandroid.fragment.BaseRentFragment;
import com.taltator.vtsandroid.fragment.DealTermFragment;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.viewbinder.RentFieldsBinder;

import app.ui.dealterm.SectionIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the rent sections: base rents, rent escalations and free rents.
 */
public class RentAdapter
    extends DealTermAdapter {
  private BaseRentFragment fragment;
  private RentFieldsBinder viewBinder;

  private List<BaseRent> baseRents;
  private List<RentEscalation> rentEscalations;
  private List<FreeRent> freeRents;
  /**
   * The same list object is passed to setDataLists, so this field and getDataLists() refer to the
   * same sections.
   */
  private List<List<?>> dataLists2;

  private String totalLeaseTerm;

  public RentAdapter(BaseRentFragment fragment, DealTerm data) {
    this.fragment = fragment;
    this.totalLeaseTerm = data.getTotalLeaseTerm();
    this.baseRents = data.getBaseRentList();
    this.rentEscalations = data.getRentEscalationList();
    this.freeRents = data.getFreeRentList();

    // Order matters: initCheckedStates counts the data lists that setupData sets.
    setupData();
    initCheckedStates();
    viewBinder = new RentFieldsBinder(this.fragment);
  }

  @Override
  public DealTermFragment getFragment() {
    return fragment;
  }

  public BaseRentFragment getParentFragment() {
    return fragment;
  }

  public List<BaseRent> getBaseRents() {
    return baseRents;
  }

  public String getTotalLeaseTerm() {
    return totalLeaseTerm;
  }

  public RentFieldsBinder getViewBinder() {
    return viewBinder;
  }

  //Setup all source data lists and the section index
  public void setupData() {
    dataLists2 = new ArrayList<>();
    // Insertion order fixes the section numbers: 0 is base rents, 1 escalations and 2 free rents.
    dataLists2.add(this.baseRents);
    dataLists2.add(this.rentEscalations);
    dataLists2.add(this.freeRents);

    setDataLists(dataLists2);
    setDataSource(new SectionIndex(dataLists2));
  }

  //Bind using the row type of the position
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SectionIndex.SectionPosition secPos = getDataSource().locate(position);
    // The row type is chosen by the located type ordinal and receives the list of the located
    // section.
    DealTermRowType.BY_ORDINAL.get(secPos.getType())
        .bindViewHolder(holder, secPos, dataLists2.get(secPos.getSection()), this);

    super.onBindViewHolder(holder, position);
  }

  //Create view holders from the row type
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    DealTermRowType type = DealTermRowType.BY_ORDINAL.get(viewType);
    // Stores the parent's context in the inherited field on each creation.
    this.context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(type.getLayoutRes(), parent, false);
    return type.createViewHolder(view, getCheckedStates());
  }
}
