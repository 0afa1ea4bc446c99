/*
 * Supplies the stacking plan screen's objects: layout manager, adapter, selection presenter, chart
 * and parallax helpers, stack drawables, scroll listener, Bundle-derived arguments, a calendar and
 * the broadcast receiver with its filter. The fragment and listener given to the constructor feed
 * the adapter, presenter and scroll listener. The filter and receiver share three action strings,
 * so the receiver reacts only to broadcasts the filter lets through. ReceiverFactory calls
 * provideStackingReceiver with the presenter from its provider.
 */
package app.di2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.StackingPlanRecyclerViewAdapter;
import com.taltator.vtsandroid.fragment.LxdChartFragment;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.util.recyclerview.EndlessScrollListener;

import app.auth.SelectionPresenter;
import app.ui.parallax.ParallaxController;

import java.util.Calendar;

import javax.inject.Named;

public class StackingPlanModule {

    private final StackingPlanFragment fragment;
    /**
     * Passed on to the recycler adapter along with the fragment; the module calls nothing on it
     * itself.
     */
    private final StackingPlanFragment.StackingPlanListener listener;

    public StackingPlanModule(StackingPlanFragment fragment, StackingPlanFragment.StackingPlanListener listener){
        this.fragment = fragment;
        this.listener = listener;
    }

    public LinearLayoutManager provideLayoutManager(Context context){
        return new LinearLayoutManager(context);
    }

    public StackingPlanRecyclerViewAdapter provideStackingAdapter(SelectionPresenter presenter){
        // Adapter, presenter and fragment are wired here, so the adapter and any receiver built
        // from the same presenter act on one selection state.
        return new StackingPlanRecyclerViewAdapter(presenter, fragment, listener);
    }

    SelectionPresenter provideStackingPresenter(){
        return new SelectionPresenter(fragment);
    }

    public LxdChartFragment.Factory provideChartPresenter(){
        return new LxdChartFragment.Factory();
    }

    ParallaxController provideChartBuilder(){
        return new ParallaxController();
    }

    int [] provideStackColors() {
        // Index 0 is the vacant style and index k+1 is the year_k style for k from 0 to 7; indexes
        // 8, 9 and 10 all give year_7, so for example both 8 and 10 use the same drawable.
        return new int[]{
                R.drawable.selector_rect_rounded_stack_vacant,
                R.drawable.selector_rect_rounded_stack_year_0,
                R.drawable.selector_rect_rounded_stack_year_1,
                R.drawable.selector_rect_rounded_stack_year_2,
                R.drawable.selector_rect_rounded_stack_year_3,
                R.drawable.selector_rect_rounded_stack_year_4,
                R.drawable.selector_rect_rounded_stack_year_5,
                R.drawable.selector_rect_rounded_stack_year_6,
                R.drawable.selector_rect_rounded_stack_year_7,
                R.drawable.selector_rect_rounded_stack_year_7,
                R.drawable.selector_rect_rounded_stack_year_7
        };
    }

    public EndlessScrollListener provideScrollListener(StackingPlanRecyclerViewAdapter spadapter, LinearLayoutManager layoutManager){
        // The listener is given the adapter, the layout manager and the fragment, so the same
        // layout manager instance should be the one attached to the list.
        return new EndlessScrollListener(spadapter, layoutManager, fragment);
    }

    @Named("property_id")
    String providePropertyId(Bundle arguments) {
        // When "ARG_PROPERTY_ID" is absent the property id falls back to the string "0".
        return arguments.getString("ARG_PROPERTY_ID", "0");
    }

    @Named("is_bottom_padding_enabled")
    boolean provideBottomPaddingFlag(Bundle arguments) {
        // Bottom padding is off unless the arguments explicitly set "ARG_BOTTOM_PADDING_ENABLED"
        // to true.
        return arguments.getBoolean("ARG_BOTTOM_PADDING_ENABLED", false);
    }

    IntentFilter provideDrawerFilter() {
        // The three actions added here must stay in step with the strings checked in
        // provideStackingReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DRAWER_CLOSED");
        intentFilter.addAction("ACTION_BUCKET_SELECTED");
        intentFilter.addAction("ACTION_BUCKET_DESELECTED");
        return intentFilter;
    }

    BroadcastReceiver provideStackingReceiver(final SelectionPresenter presenter) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are compared with the literal first, so an intent with a null action
                // matches no branch and is ignored, as is any other action.
                if ("ACTION_DRAWER_CLOSED".equals(intent.getAction())) {
                    presenter.removeHighlight();
                } else if ("ACTION_BUCKET_SELECTED".equals(intent.getAction())) {
                    // If the intent carries no "ARG_BUCKET_ID" extra, bucket 0 is toggled.
                    int bucketId = intent.getIntExtra("ARG_BUCKET_ID", 0);
                    presenter.toggle(bucketId);
                } else if ("ACTION_BUCKET_DESELECTED".equals(intent.getAction())) {
                    presenter.clearSelection();
                }
            }
        };
    }

    Calendar provideCalendar() {
        // Returns a new Calendar set to the current time in the default time zone and locale on
        // each call.
        return Calendar.getInstance();
    }
}
