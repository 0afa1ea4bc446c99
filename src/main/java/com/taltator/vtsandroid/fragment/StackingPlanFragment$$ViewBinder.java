/*
 * Binds the stacking-plan fragment's views and dimensions. bind looks up four required views in
 * the given source and stores each one in its field on the target. It then reads four dimension
 * resources as pixel floats into the target's float fields. The returned unbinder comes from
 * createUnbinder and keeps no reference to the target.
 */
package com.taltator.vtsandroid.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

public class StackingPlanFragment$$ViewBinder<T extends StackingPlanFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    StackingPlanViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout without one of these ids fails the bind here instead of
    // leaving a null field. The quoted field name only labels that failure.
    view = (View) finder.findRequiredView(source, R.id.floors_recyclerview, "field 'mFloorsRecyclerView'");
    finder.castView(view, R.id.floors_recyclerview, "field 'mFloorsRecyclerView'");
    target.mFloorsRecyclerView = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, R.id.key_tab_container, "field 'mKeysContainer'");
    finder.castView(view, R.id.key_tab_container, "field 'mKeysContainer'");
    target.mKeysContainer = (RadioGroup) view;
    view = (View) finder.findRequiredView(source, R.id.fragment_lxd_chart, "field 'mBarChartContainer'");
    finder.castView(view, R.id.fragment_lxd_chart, "field 'mBarChartContainer'");
    target.mBarChartContainer = (FrameLayout) view;
    view = (View) finder.findRequiredView(source, R.id.floors_material_progressbar, "field 'mMaterialProgressBar'");
    finder.castView(view, R.id.floors_material_progressbar, "field 'mMaterialProgressBar'");
    target.mMaterialProgressBar = (MaterialProgressBar) view;
    // Dimensions are resolved through the source's context, so they follow the current
    // configuration. getDimension returns pixels as an unrounded float.
    Resources res = finder.getContext(source).getResources();
    target.mBottomSheetHeight = res.getDimension(R.dimen.stacking_plan_bottom_sheet_height);
    target.bottomSheetOffsetAdjustment = res.getDimension(R.dimen.stacking_plan_bottom_sheet_offset_adjustment);
    target.mAdapterRowHeight = res.getDimension(R.dimen.stacking_plan_adapter_row_height);
    target.barChartHeight = res.getDimension(R.dimen.stacking_plan_barchart_height);
    return unbinder;
  }

  /** Creates the unbinder for the given target. */
  protected StackingPlanViewUnbinder<T> createUnbinder(T target) {
    return new StackingPlanViewUnbinder<T>(target);
  }

  /**
   * The constructor ignores the target and unbind does nothing, so the bound views stay assigned
   * on the target after unbinding.
   */
  protected static class StackingPlanViewUnbinder<T extends StackingPlanFragment> implements Unbinder {
    protected StackingPlanViewUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
