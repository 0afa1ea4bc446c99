/*
 * Fills the six item-binder fields of a SpaceDetailsAdapter from providers, for dependency
 * injection. Each injectMembers call asks every provider once, so an adapter gets whatever
 * instances the providers return at that moment, not shared copies held here. create is a static
 * wrapper around the constructor. The adapter's fields must be reachable from this package for the
 * assignments to work.
 */
package com.taltator.vtsandroid.adapter;

import com.taltator.vtsandroid.adapter.viewbinders.EncumbrancesRowViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LeaseViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingCardViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.SpaceDealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.StickyHeaderViewHolder;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Encumbrance;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.StickyHeaderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewBinderMembersInjector implements MembersInjector<SpaceDetailsAdapter> {
  /**
   * One provider per binder, each pairing a view holder type with the model type it binds.
   */
  private final Provider<ItemBinder<SpaceDealViewHolder, CompactDeal>> spaceDealBinderProvider;

  private final Provider<ItemBinder<LeaseViewHolder, Space>> leaseBinderProvider;

  private final Provider<ItemBinder<EncumbrancesRowViewHolder, Encumbrance>>
      encumbrancesBinderProvider;

  /**
   * The no-data and loading-card binders take plain Integer and Boolean models rather than domain
   * objects.
   */
  private final Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinderProvider;

  private final Provider<ItemBinder<LoadingCardViewHolder, Boolean>> loadingCardBinderProvider;

  private final Provider<ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>>
      stickyHeaderBinderProvider;

  /**
   * The order here must match create and the order in which the fields are assigned, because
   * several providers differ only in their type arguments.
   */
  public ViewBinderMembersInjector(
      Provider<ItemBinder<SpaceDealViewHolder, CompactDeal>> spaceDealBinderProvider,
      Provider<ItemBinder<LeaseViewHolder, Space>> leaseBinderProvider,
      Provider<ItemBinder<EncumbrancesRowViewHolder, Encumbrance>> encumbrancesBinderProvider,
      Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinderProvider,
      Provider<ItemBinder<LoadingCardViewHolder, Boolean>> loadingCardBinderProvider,
      Provider<ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>>
          stickyHeaderBinderProvider) {
    this.spaceDealBinderProvider = spaceDealBinderProvider;
    this.leaseBinderProvider = leaseBinderProvider;
    this.encumbrancesBinderProvider = encumbrancesBinderProvider;
    this.noDataBinderProvider = noDataBinderProvider;
    this.loadingCardBinderProvider = loadingCardBinderProvider;
    this.stickyHeaderBinderProvider = stickyHeaderBinderProvider;
  }

  public static MembersInjector<SpaceDetailsAdapter> create(
      Provider<ItemBinder<SpaceDealViewHolder, CompactDeal>> spaceDealBinderProvider,
      Provider<ItemBinder<LeaseViewHolder, Space>> leaseBinderProvider,
      Provider<ItemBinder<EncumbrancesRowViewHolder, Encumbrance>> encumbrancesBinderProvider,
      Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinderProvider,
      Provider<ItemBinder<LoadingCardViewHolder, Boolean>> loadingCardBinderProvider,
      Provider<ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>>
          stickyHeaderBinderProvider) {
    return new ViewBinderMembersInjector(
        spaceDealBinderProvider,
        leaseBinderProvider,
        encumbrancesBinderProvider,
        noDataBinderProvider,
        loadingCardBinderProvider,
        stickyHeaderBinderProvider);
  }

  @Override
  public void injectMembers(SpaceDetailsAdapter instance) {
    // Rejects a null adapter up front with a clear message, rather than failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives the provider's value at injection time. The adapter keeps the binders,
    // not the providers, so later provider changes do not reach it.
    instance.dealBinder = spaceDealBinderProvider.get();
    instance.leaseBinder = leaseBinderProvider.get();
    instance.encumbranceBinder = encumbrancesBinderProvider.get();
    instance.noDataBinder = noDataBinderProvider.get();
    instance.loadingBinder = loadingCardBinderProvider.get();
    instance.stickyHeaderBinder = stickyHeaderBinderProvider.get();
  }
}
