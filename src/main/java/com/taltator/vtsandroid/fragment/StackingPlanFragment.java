/*
 * Shows a property's stacking plan: a paged list of floors, a row of colour-key radio buttons, and
 * an optional lease-expiration chart in a container above the list. Once views are bound and
 * dependencies injected in onViewCreated, page 1 of floors is requested, and each loaded page is
 * fed through showFloors into the adapter. Metrics are fetched once per fresh start; when they
 * carry lease data, they become a chart fragment. Key taps go to the presenter, which calls back
 * through the SelectionView methods to filter, highlight and scroll rows. The host activity must
 * implement StackingPlanListener, which is captured in onAttach and used for scroll events and
 * offsets.
 */
package com.taltator.vtsandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.api.ApiService;
import app.auth.SelectionPresenter;
import app.auth.SelectionView;
import app.di.NetworkModule;
import app.di2.FragmentModule;
import app.di2.StackingPlanComponent;
import app.di2.StackingPlanModule;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import app.ui.deal.StackFloorMapper;
import app.ui.parallax.ParallaxController;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.StackingPlanRecyclerViewAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.LeaseExpirationDateSpaceAvailability;
import com.taltator.vtsandroid.model.PropertyMetrics;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.StackFloor;
import com.taltator.vtsandroid.util.recyclerview.EndlessScrollListener;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.subscriptions.CompositeSubscription;

public class StackingPlanFragment extends Fragment implements EndlessScrollListener.OnLoadMoreListener,
        SelectionView {

    @Inject
    @Named("is_bottom_padding_enabled")
    boolean bottomPaddingEnabled;

    @Inject
    @Named("property_id")
    String propertyId;
    @Inject
    SchedulerTransformer<FloorContainer> floorContainerSource;
    @Inject
    SchedulerTransformer<List<StackFloor>> stackFloorsSource;
    @Inject
    SchedulerTransformer<PropertyMetrics> propertyMetricsSource;
    @Inject
    ParallaxController stackingPlanLayout;
    @Inject
    StackFloorMapper stackFloorMapper;

    @Inject
    ApiService dataService;
    @Inject
    CompositeSubscription subscriptions;
    @Inject
    StackingPlanRecyclerViewAdapter stackingPlanAdapter;
    @Inject
    EndlessScrollListener pagingHelper;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    FragmentManager fragmentManager;
    @Inject
    LocalBroadcastManager localBroadcastManager;

    @Inject
    IntentFilter intentFilter;
    @Inject
    BroadcastReceiver broadcastReceiver;
    @Inject
    LxdChartFragment.Factory lxdChartFragmentFactory;
    @Inject
    Calendar calendar;
    @Inject
    int[] keyDrawableIds;

    /**
     * Pixel floats filled at bind time. The bottom sheet height, row height and offset adjustment
     * add up to the bottom sheet's peek height.
     */
    @BindDimen(R.dimen.stacking_plan_bottom_sheet_height)
    float mBottomSheetHeight;
    @BindDimen(R.dimen.stacking_plan_adapter_row_height)
    float mAdapterRowHeight;
    @BindDimen(R.dimen.stacking_plan_barchart_height)
    float barChartHeight;
    @BindDimen(R.dimen.stacking_plan_bottom_sheet_offset_adjustment)
    float bottomSheetOffsetAdjustment;

    @Inject
    SelectionPresenter presenter;

    @BindView(R.id.key_tab_container)
    public RadioGroup mKeysContainer;
    @BindView(R.id.floors_recyclerview)
    public RecyclerView mFloorsRecyclerView;
    @BindView(R.id.fragment_lxd_chart)
    public FrameLayout mBarChartContainer;
    @BindView(R.id.floors_material_progressbar)
    MaterialProgressBar mMaterialProgressBar;

    /**
     * Host activity, cast in onAttach. The scroll listener, getVisibleFloorsHeight and
     * createAdapterModule all read it, so it must be set before onViewCreated runs.
     */
    private StackingPlanListener listener;

    /**
     * Pixel height of the floor list that remains between the host's top offset and the bottom
     * sheet. For example, a list of 1000 with peek 259 and top offset 100 gives 641, which
     * notifyIndexChanged uses as its scroll offset.
     */
    private int getVisibleFloorsHeight() {
        int offset = listener.getTopOffset();
        return mFloorsRecyclerView.getHeight() - getBottomSheetPeekHeight() - offset;
    }

    private int getBottomSheetPeekHeight() {
        // The sum of three dimensions is truncated toward zero, e.g. 200.6 + 48 + 10.5 = 259.1
        // gives 259.
        float height = mBottomSheetHeight + mAdapterRowHeight + bottomSheetOffsetAdjustment;
        return (int) height;
    }

    private void setupFloorsRecyclerView() {
        mFloorsRecyclerView.setLayoutManager(layoutManager);
        mFloorsRecyclerView.setAdapter(stackingPlanAdapter);
        // A zero change duration makes rows rebound by notifyItemRangeChanged in resetHighlight
        // redraw at once instead of cross-fading.
        mFloorsRecyclerView.getItemAnimator().setChangeDuration(0);
        mFloorsRecyclerView.addOnScrollListener(pagingHelper);
        mFloorsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires on every scroll state change, including settling to idle, so any scroll
                // notifies the host and resets the presenter.
                super.onScrollStateChanged(recyclerView, newState);
                listener.onFloorsScrolled();
                presenter.reset();
            }
        });
    }

    /**
     * Labels and styles each key button. Every child of the key container must be a RadioButton,
     * and keyDrawableIds must hold at least one id per child, or the cast or array index throws.
     */
    private void setupKeyButtons() {
        int year = calendar.get(Calendar.YEAR);
        int childCount = mKeysContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            RadioButton childAt = (RadioButton) mKeysContainer.getChildAt(i);
            // Child 0 is the availability key, and each later child i shows year plus i - 1. With
            // year 2024, child 1 reads '24 and child 3 reads '26.
            String text = i == 0 ? this.getResources().getString(R.string.available_tab_title) : formatYearLabel(
                    year, i - 1);
            childAt.setText(text);
            childAt.setBackground(ContextCompat.getDrawable(getContext(), keyDrawableIds[i]));
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time, so the presenter receives the child's
                    // current position in the container, the same index that highlightIndex uses
                    // for the adapter bucket and the key child.
                    int ix = mKeysContainer.indexOfChild(v);
                    presenter.toggle(ix);
                }
            });
        }

    }


    /**
     * Keeps the last two characters of year + delta after an apostrophe, so 2031 becomes '31. The
     * sum must have at least two digits or substring throws.
     */
    private String formatYearLabel(int year, int delta) {
        String yearText = String.valueOf(year + delta);
        int length = yearText.length();
        String last2Numbers = yearText.substring(length - 2, length);
        return "'" + last2Numbers;
    }

    private void loadPropertyMetrics() {
        // The subscription is held in the composite so onDestroyView can cancel it. Only next
        // values are handled, and each one is passed to showLxdChart.
        subscriptions.add(dataService.getPropertyMetrics(propertyId)
                .compose(propertyMetricsSource)
                .subscribe(new CallbackSubscriber<PropertyMetrics>() {
                    @Override
                    public void handleNext(PropertyMetrics propertyMetrics) {
                        showLxdChart(propertyMetrics);
                    }
                }));
    }

    @Override
    public void highlightIndex(int floorIndex) {
        // A selection updates three views together: the adapter's bucket filter, the checked key
        // and key transparency. floorIndex must be a valid child index of the key container.
        stackingPlanAdapter.selectBucket(floorIndex);
        ((RadioButton) mKeysContainer.getChildAt(floorIndex)).setChecked(true);
        highlightKey(floorIndex);
    }

    @Override
    public void notifyIndexChanged(final int position) {
        // Posted so the scroll runs after pending layout, when the list height is measured. It
        // places row position + 1 at the visible-floors height from the top of the list.
        mFloorsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPositionWithOffset(position + 1, getVisibleFloorsHeight());
            }
        });
    }

    @Override
    public void showNoSelection() {
        // Undoes highlightIndex: drops the adapter filter, unchecks all keys and restores full key
        // opacity.
        stackingPlanAdapter.clearBucketFilter();
        mKeysContainer.clearCheck();
        highlightKey(null);
    }

    @Override
    public void setCount(int position) {
        // While a floor is highlighted the chart is made non-interactive, and clearHighlight turns
        // interaction back on.
        stackingPlanAdapter.highlightFloor(position);
        updateLxdChart();
    }

    @Override
    public void clearHighlight() {
        stackingPlanAdapter.clearHighlight();
        clearLxdChart();
    }

    public void updateLxdChart() {
        // lxdChartFragment stays null until showLxdChart creates the chart, so these calls do
        // nothing before metrics arrive or when they carry no lease data.
        if (lxdChartFragment != null) {
            lxdChartFragment.disableInteraction();
        }
    }

    public void clearLxdChart() {
        if (lxdChartFragment != null) {
            lxdChartFragment.enableInteraction();
        }
    }


    public FrameLayout getBarChartContainer() {
        return mBarChartContainer;
    }

    @Override
    public void resetHighlight() {
        // Both positions are -1 when no rows are visible, and the method then returns. Otherwise,
        // visible rows 3 through 7 give a length of 5, and only those rows are rebound.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (!areValidPositions(firstVisibleItemPosition, lastVisibleItemPosition)) {
            return;
        }

        int length = (lastVisibleItemPosition - firstVisibleItemPosition) + 1;

        stackingPlanAdapter.notifyItemRangeChanged(firstVisibleItemPosition, length);
    }

    private boolean areValidPositions(int x, int y) {
        return x != -1 && y != -1;
    }

    private void showFloors(FloorContainer data) {
        int itemsTotalCount = data.getSummaryData().getTotalCount();

        // Called with the total on every page, before that page's mapped floors are appended.
        stackingPlanAdapter.initFloors(itemsTotalCount);

        List<StackFloor> results = stackFloorMapper.toStackFloors(data);

        stackingPlanAdapter.addFloors(results);

        pagingHelper.setTotalItemCount(itemsTotalCount);

        // The adapter count plus one is compared with the total, and the result goes to
        // setLoading. A total of 45 with 44 adapter items gives true; with 30 items it gives
        // false.
        int numberOfFloors = stackingPlanAdapter.getItemCount() + 1;

        boolean isLoadingComplete = numberOfFloors == itemsTotalCount;

        pagingHelper.setLoading(isLoadingComplete);
    }

    @Override
    public void onLoadMore(int nextPage) {
        // Floors are requested in pages of 20
        subscriptions.add(dataService.getFloors(nextPage, 20, propertyId)
                .compose(floorContainerSource)
                .subscribe(new CallbackSubscriber<FloorContainer>() {
                    @Override
                    public void handleNext(FloorContainer result) {
                        showFloors(result);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        mMaterialProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void handleCompleted() {
                        mMaterialProgressBar.setVisibility(View.GONE);
                    }
                }));

    }

    @Override
    public void clearState() {
        mFloorsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout. If the last visible row is one the adapter reports as empty,
                // the next page is requested, so blank rows get loaded even without further
                // scrolling.
                int index = layoutManager.findLastVisibleItemPosition();

                if (index != -1 && stackingPlanAdapter.isEmptyRow(index)) {
                    pagingHelper.loadNextPage();
                }
            }
        });
    }

    /**
     * Chart fragment created by showLxdChart; it stays null when no chart has been shown.
     */
    LxdChartFragment lxdChartFragment;

    private void showLxdChart(PropertyMetrics property) {
        // Nothing is shown when the metrics are null or their ten-year lease data is null or
        // empty, and lxdChartFragment then stays null.
        if (property == null) return;
        List<LeaseExpirationDateSpaceAvailability> lxds = property.lxdNextTenYears();

        if (lxds == null || lxds.isEmpty()) return;

        lxdChartFragment = lxdChartFragmentFactory.newInstance(property);

        // The tag matches the lookup in onActivityCreated. Keeping the chart off the back stack
        // means Back does not remove it.
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_lxd_chart, lxdChartFragment, "LxdFragment")
                .disallowAddToBackStack()
                .commit();
    }

    /**
     * A null index restores every key to full opacity. An index keeps that key opaque and dims the
     * others to 0.3.
     */
    private void highlightKey(Integer ix) {
        if (ix == null) {
            setKeyAlpha(1f, null);
        } else {
            setKeyAlpha(.3f, ix);
        }
    }

    private void setKeyAlpha(float alpha, Integer index) {
        int childCount = mKeysContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton child = (RadioButton) mKeysContainer.getChildAt(i);
            // With no index, the alpha argument is ignored and every key is opaque.
            if (index == null) {
                child.setAlpha(1f);
            } else if (i != index) {
                child.setAlpha(alpha);
            } else {
                child.setAlpha(1f);
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Metrics are fetched only on a fresh start with no fragment already tagged LxdFragment,
        // so the chart is not added twice. onViewCreated runs earlier in the lifecycle, so
        // fragmentManager is already injected.
        if (savedInstanceState == null) {
            String tag = "LxdFragment";
            Fragment previousFragment = fragmentManager.findFragmentByTag(tag);
            if (previousFragment == null) {
                loadPropertyMetrics();
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement StackingPlanListener, or this cast throws
        // ClassCastException.
        listener = (StackingPlanListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedState) {
        View rootView = inflater.inflate(R.layout.fragment_stacking_plan, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        // Paired with registration in onResume, so the receiver gets local broadcasts only while
        // the fragment is resumed.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending floor and metric requests so their callbacks do not touch views after
        // those views are destroyed.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views and dimensions are bound first, then the component is built and injected.
        // setupKeyButtons, setupFloorsRecyclerView and onLoadMore all rely on injected fields, so
        // they must come after inject.
        ButterKnife.bind(this, view);

        VTS app = (VTS) (getActivity()).getApplication();

        StackingPlanComponent.StackingPlanComponentBuilder builder = StackingPlanComponent.builder();
        StackingPlanComponent injector = builder.appComponent(app.getComponent())
                .networkModule(createAppModule())
                .appModule(createFragmentModule())
                .stackingPlanModule(createAdapterModule()).build();
        injector.inject(this);

        setupKeyButtons();

        setupFloorsRecyclerView();

        onLoadMore(1);

        // Attached last, so the parallax controller receives a list that already has its layout
        // manager, adapter and scroll listeners.
        stackingPlanLayout.attach(mFloorsRecyclerView, mKeysContainer, mBarChartContainer, barChartHeight);
    }

    FragmentModule createFragmentModule() {
        return new FragmentModule(this);
    }

    NetworkModule createAppModule() {
        return new NetworkModule();
    }

    StackingPlanModule createAdapterModule() {
        // Passes in the listener captured in onAttach, which must already be set.
        return new StackingPlanModule(this, listener);
    }

    public static class StackingPlanFragmentFactory {


        public StackingPlanFragmentFactory() {
        }

        public StackingPlanFragment newInstance(String propertyId, Boolean bottomPaddingEnabled) {
            StackingPlanFragment fragment = new StackingPlanFragment();
            Bundle bundle = buildArguments(propertyId, bottomPaddingEnabled);
            fragment.setArguments(bundle);
            return fragment;
        }

        Bundle buildArguments(String propertyId, Boolean bottomPaddingEnabled) {
            Bundle bundle = new Bundle();
            // putBoolean takes a primitive, so a null bottomPaddingEnabled throws
            // NullPointerException while unboxing.
            bundle.putBoolean("ARG_BOTTOM_PADDING_ENABLED", bottomPaddingEnabled);
            bundle.putString("ARG_PROPERTY_ID", propertyId);
            return bundle;
        }


    }

    /**
     * Implemented by the host context, as the cast in onAttach requires. getTopOffset feeds
     * getVisibleFloorsHeight, and onFloorsScrolled fires on each scroll state change of the floor
     * list.
     */
    public interface StackingPlanListener {
        void onSpaceSelected(Floor floor, Space space);

        void onFloorsScrolled();

        int getTopOffset();
    }
}
