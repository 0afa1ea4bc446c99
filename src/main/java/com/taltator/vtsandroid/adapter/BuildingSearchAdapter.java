/*
 * Shows building search results as rows. bindResults replaces the property list with the result's
 * properties and redraws, and clear empties it. Each row is filled by a DealPropertyBinder, which
 * also sets the row's click behaviour and is given the whole property list.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.h0.DealPropertyBinder;
import com.taltator.vtsandroid.adapter.viewholder.BuildingViewHolder;
import com.taltator.vtsandroid.fragment.AbstractSearchFragment;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BuildingSearchAdapter extends RecyclerView.Adapter<BuildingViewHolder> implements
    AbstractSearchFragment.ResultsView<SearchResult, Void> {

  private List<Property> properties;
  private Context context;

  /**
   * Marked for injection, but the constructor also creates a binder, so the adapter still has one
   * when no injection runs.
   */
  @Inject
  DealPropertyBinder binder;

  public BuildingSearchAdapter(Context context) {
    properties = new ArrayList<>();
    this.context = context;

    binder = new DealPropertyBinder();
  }


    @Override
    public void clear() {
        properties.clear();
        notifyDataSetChanged();
    }

  @Override
  public int getItemCount() {
    return properties.size();
  }

  @Override
  public BuildingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.building_search_row, parent, false);
    return new BuildingViewHolder(view);
  }

  @Override
  public void onBindViewHolder(BuildingViewHolder holder, int position) {
    final Property property = properties.get(position);
    binder.bindProperty(holder, property);
    // Passes the full property list, not just this row's property, together with the holder.
    binder.setPropertyClickListener(context, holder, 0, properties);
  }

  @Override
  public void bindResults(SearchResult results, Void us) {
    properties.clear();
    // Copies the result's properties into the adapter's own list, so later changes to the result
    // do not affect the shown rows.
    properties.addAll(results.getProperties());
    notifyDataSetChanged();
  }
}
