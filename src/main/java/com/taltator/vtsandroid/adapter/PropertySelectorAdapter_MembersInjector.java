/*
 * Fills the four injected fields of a PropertySelectorAdapter from providers: the presenter,
 * stored as paginator, and the binders for property rows, the no-data row and the loading row.
 * create and the constructor only store the providers; nothing is fetched until injectMembers
 * runs, and that method rejects a null target before assigning any field.
 */
package com.taltator.vtsandroid.adapter;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.PropertySelectorViewHolder;
import com.taltator.vtsandroid.model.PropertySelectorViewModel;

import app.auth.PropertyListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one provider per injected field of PropertySelectorAdapter. Every call to injectMembers asks
 * each provider again, so the adapter gets whatever each provider yields at that moment.
 */
public final class PropertySelectorAdapter_MembersInjector implements MembersInjector<PropertySelectorAdapter> {
  /**
   * Its value is written to the adapter's paginator field.
   */
  private final Provider<PropertyListPresenter> presenterProvider;

  private final Provider<ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>>
      propertySelectorBinderProvider;

  private final Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinderProvider;

  private final Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider;

  public PropertySelectorAdapter_MembersInjector(
      Provider<PropertyListPresenter> presenterProvider,
      Provider<ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>>
          propertySelectorBinderProvider,
      Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinderProvider,
      Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider) {
    this.presenterProvider = presenterProvider;
    this.propertySelectorBinderProvider = propertySelectorBinderProvider;
    this.noDataBinderProvider = noDataBinderProvider;
    this.loadingBinderProvider = loadingBinderProvider;
  }

  public static MembersInjector<PropertySelectorAdapter> create(
      Provider<PropertyListPresenter> presenterProvider,
      Provider<ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>>
          propertySelectorBinderProvider,
      Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinderProvider,
      Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider) {
    return new PropertySelectorAdapter_MembersInjector(
        presenterProvider,
        propertySelectorBinderProvider,
        noDataBinderProvider,
        loadingBinderProvider);
  }

  @Override
  public void injectMembers(PropertySelectorAdapter instance) {
    // The check comes before any provider is called, so a null target leaves every provider
    // unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they cannot be private in PropertySelectorAdapter; each
    // comes from a separate get call.
    instance.paginator = presenterProvider.get();
    instance.propertySelectorBinder = propertySelectorBinderProvider.get();
    instance.noDataBinder = noDataBinderProvider.get();
    instance.loadingBinder = loadingBinderProvider.get();
  }
}
