/*
 * Binds LxdChartFragment's views and resources from a given root. For each of three view ids it
 * looks up the required view, checks its type and assigns it to the target's field; it then reads
 * a theme color and an integer from the context's resources into further fields. The returned
 * unbinder keeps no reference and its unbind does nothing, so the fields are not cleared on
 * unbind.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.taltator.vtsandroid.R;

public class LxdChartFragment$$ViewBinder<T extends LxdChartFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    View view0 = (View) finder.findRequiredView(source, R.id.linear_layout_lxd_chart_label, "field 'totalValueContainer'");
    finder.castView(view0, R.id.linear_layout_lxd_chart_label, "field 'totalValueContainer'");
    target.totalValueContainer = (LinearLayout) view0;
    View view1 = (View) finder.findRequiredView(source, R.id.lxd_total_value, "field 'lxdTotalValueTextView'");
    finder.castView(view1, R.id.lxd_total_value, "field 'lxdTotalValueTextView'");
    target.lxdTotalValueTextView = (TextView) view1;
    View view2 = (View) finder.findRequiredView(source, R.id.lxd_chart, "field 'barChart'");
    finder.castView(view2, R.id.lxd_chart, "field 'barChart'");
    target.barChart = (BarChart) view2;
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The color is resolved against the context's theme, and the integer becomes the chart's
    // animation length for both the bars and the total's count-up.
    target.textLabelColor = Utils.getColor(res, context.getTheme(), R.color.slate_6);
    target.ANIMATION_DURATION = res.getInteger(R.integer.chart_expand_in_duration);
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends LxdChartFragment> implements Unbinder {
    protected ViewBinderUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
