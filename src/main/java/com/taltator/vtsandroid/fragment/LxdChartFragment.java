/*
 * Shows the LXD totals of one PropertyMetrics as a bar chart with an animated total above it.
 * onAttach reads the metrics from the arguments and takes the host as ChartListener, and
 * onViewCreated binds the views. onActivityCreated then builds the injection component; injection
 * sets the fields and runs the @Inject methods that configure the chart and the total's click,
 * after which updateChart draws the data. Bar taps go to the ChartSelector presenter, while
 * onSelected and onCleared update the renderer and highlights. The injected receiver is registered
 * only between onResume and onPause.
 */
package com.taltator.vtsandroid.fragment;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.ChartSelectionListener;
import app.auth.ChartSelector;
import app.di2.LxdChartComponentImpl;
import app.di2.FragmentModule;
import app.di2.LxdChartModule;

import app.util.CurrencyFormatter;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.PropertyMetrics;
import com.taltator.vtsandroid.model.view.PropertyMetricsViewModel;
import com.taltator.vtsandroid.views.charts.SelectableBorderBarChartRenderer;

import java.util.List;

import javax.inject.Inject;

public class LxdChartFragment extends Fragment implements OnChartValueSelectedListener,
    ChartSelectionListener {

  /**
   * The metrics go into the arguments bundle rather than a field, so the fragment framework keeps
   * them when it recreates the fragment.
   */
  public static class Factory {
    public LxdChartFragment newInstance(PropertyMetrics propertyMetrics) {
      LxdChartFragment chartFragment = new LxdChartFragment();
      chartFragment.setArguments(createArguments(propertyMetrics));

      return chartFragment;
    }

    Bundle createArguments(PropertyMetrics propertyMetrics) {
      Bundle arguments = new Bundle();
      arguments.putParcelable(ARG_PROPERTY_METRICS, propertyMetrics);

      return arguments;
    }
  }

  /**
   * The host context must implement this, because onAttach casts it without a check.
   */
  public interface ChartListener {
    void onBarSelected(int xIndex);

    void onClearSelection();
  }

  private static final String ARG_PROPERTY_METRICS = "ARG_PROPERTY_METRICS";

  @Inject Context context;
  @Inject int[] chartColors;
  @Inject LocalBroadcastManager broadcastManager;
  @Inject BroadcastReceiver broadcastReceiver;
  @Inject IntentFilter intentFilter;
  @Inject PropertyMetricsViewModel propertyMetricsViewModel;
  @Inject SelectableBorderBarChartRenderer chartRenderer;
  @Inject ChartSelector presenter;

  @BindView(R.id.lxd_chart) BarChart barChart;
  @BindView(R.id.lxd_total_value) TextView lxdTotalValueTextView;
  @BindColor(R.color.slate_6) int textLabelColor;
  @BindInt(R.integer.chart_expand_in_duration) int ANIMATION_DURATION;
  @BindView(R.id.linear_layout_lxd_chart_label) LinearLayout
      totalValueContainer;

  ChartListener listener;
  PropertyMetrics propertyMetrics;

  /**
   * Values are not drawn on the bars, and the color array is passed with a Context, which the
   * chart library treats as color resource ids.
   */
  private BarData createBarData(List<String> labels, List<BarEntry> barEntries, int[] colors) {
    BarDataSet dataSet = new BarDataSet(barEntries, "");
    dataSet.setDrawValues(false);
    dataSet.setColors(colors, context);

    return new BarData(labels, dataSet);
  }

  private void clearHighlights() {
    barChart.highlightValues(null);
  }

  /**
   * Does nothing when no metrics were supplied. The text is set to the final formatted total at
   * once, and the animator then rewrites it each frame, counting from the number currently shown
   * up to the same total.
   */
  private void updateChart() {
    if (propertyMetrics == null) {
      return;
    }
    int totalLxd = propertyMetricsViewModel.sumLxd(propertyMetrics);
    barChart.setData(
        createBarData(propertyMetricsViewModel.toXAxisLabels(propertyMetrics),
            propertyMetricsViewModel.toBarEntries(propertyMetrics), chartColors));
    animateTotalValue(Integer.valueOf(lxdTotalValueTextView.getText().toString()), totalLxd,
        lxdTotalValueTextView);
    lxdTotalValueTextView.setText(CurrencyFormatter.format((double) totalLxd));
    barChart.animateY(ANIMATION_DURATION, Easing.EasingOption.EaseInQuad);
  }

  /**
   * The renderer marks the chosen bar while every other bar is highlighted, e.g. five bars with
   * index 2 highlight bars 0, 1, 3 and 4.
   */
  @Override public void onSelected(int index) {
    chartRenderer.setSelectedIndex(index);
    highlightAllExcept(index, barChart);
  }

  @Override public void onCleared() {
    chartRenderer.clearSelection();
    clearHighlights();
  }

  public void disableInteraction() {
    setInteractionEnabled(false);
  }

  /**
   * The modules take this fragment, the listener and the bound chart, so onAttach and
   * onViewCreated must already have run; updateChart comes last because it needs the injected view
   * model and colors.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    VTS application = (VTS) getActivity().getApplication();
    LxdChartComponentImpl.LxdChartComponentBuilder builder = LxdChartComponentImpl.builder();
    builder.setAppComponent(application.getComponent());
    builder.setFragmentModule(createMetricsHelper());
    builder.setLxdChartModule(createHighlightHelper());
    builder.build().inject(this);
    updateChart();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    listener = (ChartListener) context;
    if (getArguments() != null) {
      propertyMetrics = getArguments().getParcelable(ARG_PROPERTY_METRICS);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_lease_expiration_date_chart, container, false);
  }

  @Override public void onNothingSelected() {
    presenter.resetAndNotify();
  }

  @Override public void onPause() {
    broadcastManager.unregisterReceiver(broadcastReceiver);
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
  }

  /**
   * Only the x index of the tapped bar is forwarded; the presenter decides what selection follows.
   */
  @Override public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    presenter.selectAndNotify(h.getXIndex());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  public void enableInteraction() {
    setInteractionEnabled(true);
  }

  public FragmentModule createMetricsHelper() {
    return new FragmentModule(this);
  }

  /**
   * Reads barChart at call time, so it is only usable after ButterKnife has bound the views.
   */
  public LxdChartModule createHighlightHelper() {
    return new LxdChartModule(this, listener, barChart);
  }

  /**
   * The injector calls this once the fields are set. It turns off zoom, both y axes, the legend,
   * the grid and the borders, and leaves only bottom x labels, drawn in Roboto and the bound label
   * color.
   */
  @Inject void configureChart() {
    barChart.setRenderer(chartRenderer);
    barChart.setOnChartValueSelectedListener(this);
    barChart.setDrawBarShadow(false);
    barChart.setDoubleTapToZoomEnabled(false);
    barChart.setScaleEnabled(false);
    barChart.setDescription("");
    barChart.setNoDataText("");
    barChart.setNoDataTextDescription("");
    barChart.setDrawGridBackground(false);
    barChart.setDrawBorders(false);
    barChart.getLegend().setEnabled(false);
    YAxis leftAxis = barChart.getAxisLeft();
    leftAxis.setEnabled(false);
    leftAxis.setDrawAxisLine(false);
    leftAxis.setDrawLabels(false);
    YAxis rightAxis = barChart.getAxisRight();
    rightAxis.setEnabled(false);
    rightAxis.setDrawAxisLine(false);
    rightAxis.setDrawLabels(false);
    XAxis xAxis = barChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setSpaceBetweenLabels(0);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawAxisLine(false);
    xAxis.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "regular_fonts/Roboto-Regular.ttf"));
    xAxis.setTextColor(textLabelColor);
  }

  /**
   * The initial "0" is the number that updateChart's first count-up starts from; tapping the total
   * container asks the presenter to reset the selection.
   */
  @Inject void bindTotalValueClick() {
    lxdTotalValueTextView.setText("0");

    totalValueContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.reset();
      }
    });
  }

  /**
   * ofInt yields Integer values, and each frame formats the current value as currency, e.g. 0 to
   * 1200 over the bound duration.
   */
  private void animateTotalValue(int oldValue, int newValue, final TextView textView) {
    ValueAnimator animator = ValueAnimator.ofInt(oldValue, newValue);
    animator.setDuration(ANIMATION_DURATION);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        String formattedValue = CurrencyFormatter.format(((Integer) animation.getAnimatedValue()).doubleValue());
        textView.setText(formattedValue);
      }
    });
    animator.start();
  }

  private void highlightAllExcept(int exceptIndex, BarChart chart) {
    int bodyIndex = 0;
    // One slot is reserved per bar except the excluded one; a negative index excludes nothing, so
    // every bar is highlighted.
    Highlight[] highlights = new Highlight[exceptIndex >= 0
        ? chart.getXValCount() - 1
        : chart.getXValCount()];

    for (int i = 0; i < chart.getXValCount(); i++) {
      if (i == exceptIndex) {
        continue;
      }
      float barEntryValue =
          chart.getData().getDataSetByIndex(0).getYValForXIndex(i);
      Highlight highlight = new Highlight(i, barEntryValue, i, 0);
      // bodyIndex advances only for kept bars, which keeps the array packed without a gap at the
      // skipped index.
      highlights[bodyIndex++] = highlight;
    }

    chart.highlightValues(highlights);
  }

  /**
   * Disabling stops both the tap that resets the selection and all touch handling on the chart.
   */
  private void setInteractionEnabled(boolean enabled) {
    totalValueContainer.setClickable(enabled);
    barChart.setTouchEnabled(enabled);
  }
}
