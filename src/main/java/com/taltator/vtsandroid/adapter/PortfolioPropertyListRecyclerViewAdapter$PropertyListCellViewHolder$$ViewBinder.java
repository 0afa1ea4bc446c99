/*
 * Looks up each required view of a property list cell by id, casts it and stores it in the
 * matching field of the cell holder. The eight views are assigned in a fixed order, and the field
 * description passed with each lookup names the field that could not be filled. The returned
 * unbinder keeps no reference to the holder, and its unbind does nothing.
 */
package com.taltator.vtsandroid.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class PortfolioPropertyListRecyclerViewAdapter$PropertyListCellViewHolder$$ViewBinder<T extends PortfolioPropertyListRecyclerViewAdapter.PropertyListCellViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass can supply its own through
    // createUnbinder.
    CellViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.activity_pipeline_list_item_linear_layout, "field 'containerLayout'");
    finder.castView(view, R.id.activity_pipeline_list_item_linear_layout, "field 'containerLayout'");
    target.containerLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.property_photo, "field 'propertyImageView'");
    finder.castView(view, R.id.property_photo, "field 'propertyImageView'");
    target.propertyImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.city_state, "field 'cityStateTextView'");
    finder.castView(view, R.id.city_state, "field 'cityStateTextView'");
    target.cityStateTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.property_title, "field 'propertyTitleTextView'");
    finder.castView(view, R.id.property_title, "field 'propertyTitleTextView'");
    target.propertyTitleTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rba_value, "field 'rbaValueTextView'");
    finder.castView(view, R.id.rba_value, "field 'rbaValueTextView'");
    target.rbaValueTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vacancy_percent, "field 'vacancyPercentTextView'");
    finder.castView(view, R.id.vacancy_percent, "field 'vacancyPercentTextView'");
    target.vacancyPercentTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.avail_rsf_value, "field 'availRsfValueTextView'");
    finder.castView(view, R.id.avail_rsf_value, "field 'availRsfValueTextView'");
    target.availRsfValueTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.avail_rsq_title, "field 'availRsqTitleTextView'");
    finder.castView(view, R.id.avail_rsq_title, "field 'availRsqTitleTextView'");
    target.availRsqTitleTextView = (android.widget.TextView) view;
    return unbinder;
  }

  /**
   * Protected hook that decides which unbinder bind returns.
   */
  protected CellViewHolderUnbinder<T> createUnbinder(T target) {
    return new CellViewHolderUnbinder<T>(target);
  }

  protected static class CellViewHolderUnbinder<T extends PortfolioPropertyListRecyclerViewAdapter.PropertyListCellViewHolder> implements Unbinder {
    protected CellViewHolderUnbinder(T target) {
    }

    /**
     * Unbinding leaves the holder's fields in place.
     */
    public final void unbind() {
    }
  }
}
