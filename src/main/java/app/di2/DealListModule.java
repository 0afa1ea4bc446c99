/*
 * Supplies the objects behind the deal list screen: row binders, the adapter that combines them, a
 * layout manager, a view model, a data source, the presenter and a sticky-header decoration. The
 * factories in this package call these methods; the deal binder and deal view model feed
 * provideDealBinder, the three binders feed provideDealListAdapter, and that adapter feeds
 * provideUpdatingObserver. Every method builds a new object per call, and the fragment given to
 * the constructor supplies the context and the view that the presenter receives.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.adapter.viewbinders.ContactsHeaderBinder;
import com.taltator.vtsandroid.adapter.viewbinders.ContactsHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.DealClickListener;
import com.taltator.vtsandroid.adapter.viewbinders.DealViewBinder;
import com.taltator.vtsandroid.adapter.viewbinders.DealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingRowBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.adapter.DealListAdapter;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.TenantRepContact;
import com.taltator.vtsandroid.model.view.DealViewModel;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import b.f.a.prefs.DealDataSource;
import b.f.a.rx.SchedulerTransformer;
import app.api.ApiService;
import app.auth.DealListPresenter;
import rx.subscriptions.CompositeSubscription;

public class DealListModule {

    /**
     * Held for the module's lifetime; its context is read lazily, and it is handed to the
     * presenter as its view.
     */
    private final DealListFragment fragment;

    public DealListModule(DealListFragment fragment) {
        this.fragment = fragment;
    }

    DealDataSource provideDataSource() {
        return new DealDataSource();
    }

    LinearLayoutManager provideLayoutManager() {
        // The fragment's context is read when this method runs, so the module must be asked for it
        // while the fragment is attached.
        return new LinearLayoutManager(fragment.getContext());
    }

    ItemBinder<LoadingViewHolder, Boolean> provideLoadingBinder() {
        return new LoadingRowBinder();
    }

    TenantRepContact provideContact(Bundle arguments){
        // Reads the contact stored as a Parcelable under "ARG_CONTACT"; Bundle.getParcelable
        // yields null when the key is absent.
        return arguments.getParcelable("ARG_CONTACT");
    }

    DealListPresenter provideController(ApiService apiService,
                                        TenantRepContact contact,
                                        SchedulerTransformer<DealListResponse> transformer,
                                        CompositeSubscription schedulerProvider) {
        // The presenter's constructor takes contact before apiService, the reverse of this
        // method's parameters, and receives the CompositeSubscription named schedulerProvider here
        // as its last argument.
        return new DealListPresenter(fragment,contact, apiService, transformer,schedulerProvider);
    }

    ItemBinder<DealViewHolder, CompactDeal> provideDealBinder(Resources resources, DealViewModel dealViewModel) {
        // The anonymous DealClickListener captures dealViewModel, so details are built with the
        // same view model the binder uses to render rows.
        return new DealViewBinder(resources, dealViewModel, new DealClickListener() {
            @Override
            public void onClick(View view, CompactDeal deal) {
                // The context is looked up at click time rather than when the binder was built, so
                // it reflects the fragment's current attachment.
                final Context ctx = fragment.getContext();
                DealDetailsActivity.IntentBuilder intentBuilder = new DealDetailsActivity.IntentBuilder(ctx);
                // The intent is filled from the tapped CompactDeal plus the shared view model,
                // then started from the fragment's context.
                intentBuilder.fromCompactDeal(deal, dealViewModel);
                ctx.startActivity(intentBuilder.build());
            }
        });
    }

    ItemBinder<ContactsHeaderViewHolder, Integer> provideContactsHeaderBinder(Resources resources) {
        return new ContactsHeaderBinder(resources);
    }

    DealListAdapter provideDealListAdapter(ItemBinder<DealViewHolder, CompactDeal> dealBinder,
                                           ItemBinder<ContactsHeaderViewHolder, Integer> headerBinder,
                                           ItemBinder<LoadingViewHolder, Boolean> loadingBinder) {

        // Binders are passed in the order deal, header, loading, which must match the
        // DealListAdapter constructor.
        return new DealListAdapter(dealBinder, headerBinder, loadingBinder);
    }

    DealViewModel provideDealViewModel(){
        return new DealViewModel();
    }

    /**
     * Creates a sticky-header decoration over the adapter and links the two so header layout
     * follows data changes.
     */
    StickyRecyclerHeadersDecoration provideUpdatingObserver(DealListAdapter adapter) {
        final StickyRecyclerHeadersDecoration observer = new StickyRecyclerHeadersDecoration(adapter);
        // Refresh the observer whenever the adapter's data changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden; AdapterDataObserver's other callbacks (item range
            // inserts, removals, moves) do nothing by default, so only full notifyDataSetChanged
            // calls invalidate the cached headers.
            @Override
            public void onChanged() {
                observer.invalidateHeaders();
            }
        });
        return observer;
    }
}
