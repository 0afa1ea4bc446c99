/*
 * Supplies the chart fragment's collaborators: a ChartSelector tied to the fragment and listener,
 * a receiver that routes bucket broadcasts to that selector, an intent filter, a metrics view
 * model and a bar chart renderer. The receiver and filter work as a pair. The filter admits
 * exactly the two actions the receiver tests for, so the action strings in both places must stay
 * identical.
 */
package app.di2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.auth.ChartSelector;
import com.github.mikephil.charting.charts.BarChart;
import com.taltator.vtsandroid.fragment.LxdChartFragment;
import com.taltator.vtsandroid.model.view.PropertyMetricsViewModel;
import com.taltator.vtsandroid.views.charts.SelectableBorderBarChartRenderer;

public class LxdChartModule {

    private final LxdChartFragment fragment;
    private final LxdChartFragment.ChartListener listener;
    private final BarChart chart;


    public LxdChartModule(LxdChartFragment fragment, LxdChartFragment.ChartListener listener, BarChart chart) {
        this.fragment = fragment;
        this.listener = listener;
        this.chart = chart;
    }

    BroadcastReceiver provideBucketReceiver(final ChartSelector chartSelector) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ACTION_BUCKET_SELECTED".equals(intent.getAction())) {
                    // A selection intent without ARG_BUCKET_ID selects bucket 0, which is the
                    // getIntExtra default.
                    int bucketSelected = intent.getIntExtra("ARG_BUCKET_ID", 0);
                    chartSelector.select(bucketSelected);
                } else if ("ACTION_BUCKET_DESELECTED".equals(intent.getAction())) {
                    // Any other action falls through both checks and is ignored.
                    chartSelector.reset();
                }
            }
        };
    }

    ChartSelector provideBucketSelection() {
        return new ChartSelector(fragment, listener);
    }

    public PropertyMetricsViewModel provideMetricsViewModel() {
        return new PropertyMetricsViewModel(11);
    }

    SelectableBorderBarChartRenderer provideChartRenderer() {
        // fragment.getView() is read when the renderer is built, so before the fragment's view
        // exists it passes null.
        return new SelectableBorderBarChartRenderer(
                fragment.getView(),
                chart,
                chart.getAnimator(),
                chart.getViewPortHandler());
    }

    IntentFilter provideIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BUCKET_SELECTED");
        filter.addAction("ACTION_BUCKET_DESELECTED");
        return filter;
    }
}
