/*
 * Dagger members injector for DealListFragment: it holds one Provider per dependency, and
 * injectMembers pulls a value from each. The presenter and adapter are written straight into
 * fields, while the layout manager, DealDataSource and sticky-header decoration are passed to
 * setupRecyclerView. The field assignments therefore happen before setupRecyclerView runs.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.LinearLayoutManager;

import app.auth.DealListPresenter;
import b.f.a.prefs.DealDataSource;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.taltator.vtsandroid.adapter.DealListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealListFragmentMembersInjector implements MembersInjector<DealListFragment> {

    private final Provider<DealListPresenter> dealDataManager;

    private final Provider<DealListAdapter> pipelineAdapter;

    private final Provider<LinearLayoutManager> layoutManager;

    private final Provider<DealDataSource> settings;

    private final Provider<StickyRecyclerHeadersDecoration> bus;


    public DealListFragmentMembersInjector(Provider<DealListPresenter> dealDataManager,
                                           Provider<DealListAdapter> pipelineAdapter,
                                           Provider<LinearLayoutManager> layoutManager,
                                           Provider<DealDataSource> settings,
                                           Provider<StickyRecyclerHeadersDecoration> bus) {
        this.dealDataManager = dealDataManager;
        this.pipelineAdapter = pipelineAdapter;
        this.layoutManager = layoutManager;
        this.settings = settings;
        this.bus = bus;
    }

    /**
     * Static factory that takes its arguments in the same order as the constructor.
     */
    public static MembersInjector<DealListFragment> create(Provider<DealListPresenter> dealDataManager,
                                               Provider<DealListAdapter> pipelineAdapter,
                                               Provider<LinearLayoutManager> layoutManager,
                                               Provider<DealDataSource> settings,
                                               Provider<StickyRecyclerHeadersDecoration> bus) {
        return new DealListFragmentMembersInjector(dealDataManager, pipelineAdapter, layoutManager, settings, bus);
    }

    @Override
    public void injectMembers(DealListFragment instance) {
        // A null fragment is rejected with NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = dealDataManager.get();
            instance.adapter = pipelineAdapter.get();
            // Provider values are obtained in argument order: layoutManager, then settings, then
            // bus.
            instance.setupRecyclerView(layoutManager.get(), settings.get(), bus.get());
        }
    }
}
