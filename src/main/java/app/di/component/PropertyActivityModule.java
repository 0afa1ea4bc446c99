/*
 * Builds the objects the property screen needs from the PropertyActivity given to the constructor.
 * These include the Property read from its Intent, the pager adapter and its tab titles,
 * controllers tied to the activity's views, binders for the detail rows, and click and sheet
 * callbacks that route to a SpaceSharePresenter. Most methods construct a new object per call.
 * view(), however, returns the activity itself, and shareButtonController() and scrollHelper()
 * read activity fields at call time.
 */
package app.di.component;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter;
import com.taltator.vtsandroid.adapter.pager.PropertyPagerAdapter;
import com.taltator.vtsandroid.adapter.viewbinders.DealClickListener;
import com.taltator.vtsandroid.adapter.viewbinders.EncumbrancesRowBinder;
import com.taltator.vtsandroid.adapter.viewbinders.EncumbrancesRowViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LeaseRowBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LeaseViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingCardBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingCardViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataBinder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.SpaceDealBinder;
import com.taltator.vtsandroid.adapter.viewbinders.SpaceDealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.StickyHeaderBinder;
import com.taltator.vtsandroid.adapter.viewbinders.StickyHeaderViewHolder;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Encumbrance;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.StickyHeaderViewModel;
import com.taltator.vtsandroid.model.view.DealViewModel;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import java.util.Arrays;
import java.util.List;

import app.auth.SpaceSharePresenter;
import app.auth.SpaceShareView;
import app.ui.slide.BaseSlideController;
import app.ui.slide.SlideController;
import app.ui.slide.SlideInOutController;
import app.util.date.DateLabelFormatter;

public class PropertyActivityModule {
    private final PropertyActivity activity;

    public PropertyActivityModule(PropertyActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the activity's support FragmentManager, so the pager's fragments belong to this
     * activity; titles and holder are passed to the adapter unchanged.
     */
    PropertyPagerAdapter fragmentAdapter(Property property, List<String> titles, StackingPlanFragment.StackingPlanFragmentFactory holder) {
        return new PropertyPagerAdapter(activity.getSupportFragmentManager(),
                property,
                titles,
                holder);
    }

    LinearLayoutManager layoutManager() {
        return new LinearLayoutManager(activity);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the resource array, so callers cannot add or
     * remove titles, and the order follows the property_activity_fragment_titles resource.
     */
    List<String> fragmentTitles(Resources resources) {
        return Arrays.asList(resources.getStringArray(R.array.property_activity_fragment_titles));
    }

    /**
     * Reads the PROPERTY_KEY extra from the activity's launching Intent; a missing extra yields
     * null.
     */
    Property property() {
        return activity.getIntent().getParcelableExtra("PROPERTY_KEY");
    }

    /**
     * Returns the activity itself, so anything asking for a SpaceShareView gets this same
     * PropertyActivity rather than a new object.
     */
    SpaceShareView view() {
        return activity;
    }

    StackingPlanFragment.StackingPlanFragmentFactory stackingPlanHelper() {
        return new StackingPlanFragment.StackingPlanFragmentFactory();
    }

    /**
     * Binds a SlideInOutController at the Bottom position to whatever nextShareButtonContainer
     * holds when this runs, so a call made before that field is assigned passes null.
     */
    SlideController shareButtonController() {
        return new SlideInOutController(activity.nextShareButtonContainer, BaseSlideController.SlidePosition.Bottom);
    }

    PropertyActivity.BottomSheetStateCallback propertyGroupPresenter(final SpaceSharePresenter presenter) {
        return new PropertyActivity.BottomSheetStateCallback(presenter);
    }

    /**
     * Uses the view_no_data_row layout, while PropertySelectorModule2's no-data binder uses
     * view_no_data.
     */
    ItemBinder<NoDataViewHolder, Integer> noDataRowBinder(Resources resources) {
        return new NoDataBinder(resources, R.layout.view_no_data_row);
    }

    ItemBinder<LoadingCardViewHolder, Boolean> loadingCardBinder() {
        return new LoadingCardBinder();
    }

    DealViewModel dealViewModel() {
        return new DealViewModel();
    }

    ItemBinder<LeaseViewHolder, Space> leaseViewBinder(Resources resources, DateLabelFormatter dateFormatter) {
        return new LeaseRowBinder(resources, dateFormatter);
    }

    PropertyActivity.InfoClickListener propertyActivityPresenter(SpaceSharePresenter presenter) {
        return new PropertyActivity.InfoClickListener(presenter);
    }

    ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel> stickyHeaderBinder(Resources resources) {
        return new StickyHeaderBinder(resources);
    }

    PropertyActivity.RecyclerItemClickListener propertyActivityHelper(SpaceSharePresenter presenter) {
        return new PropertyActivity.RecyclerItemClickListener(presenter);
    }

    /**
     * The anonymous DealClickListener ignores the clicked view and forwards only the CompactDeal
     * to presenter.onDealSelected. presenter is final so the inner class can capture it.
     */
    ItemBinder<SpaceDealViewHolder, CompactDeal> spaceDealBinder(final SpaceSharePresenter presenter, Resources resources, DealViewModel dealViewModel) {
        return new SpaceDealBinder(resources, dealViewModel, new DealClickListener() {
            @Override
            public void onClick(View view, CompactDeal compactDeal) {
                presenter.onDealSelected(compactDeal);
            }
        });
    }

    ItemBinder<EncumbrancesRowViewHolder, Encumbrance> encumbrancesBinder(Resources resources, DateLabelFormatter dateFormatter) {
        return new EncumbrancesRowBinder(resources, dateFormatter);
    }

    StickyRecyclerHeadersTouchListener scrollHelper(StickyRecyclerHeadersDecoration recyclerAdapterHelper) {
        // Pairs the activity's recyclerView field, as it stands at call time, with the given
        // header decoration.
        return new StickyRecyclerHeadersTouchListener(activity.recyclerView, recyclerAdapterHelper);
    }

    /**
     * Only onChanged() is overridden. Range notifications (insert, remove, move, item change) hit
     * the default no-op callbacks, so observer.invalidateHeaders() runs only on full data-set changes.
     */
    StickyRecyclerHeadersDecoration recyclerAdapterHelper(SpaceDetailsAdapter adapter) {
        // Declared final so the anonymous observer below can capture it and call invalidateHeaders
        // on this same decoration.
        final StickyRecyclerHeadersDecoration observer = new StickyRecyclerHeadersDecoration(adapter);
        // Refresh the headers whenever the adapter's data changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                observer.invalidateHeaders();
            }
        });
        return observer;
    }
}
