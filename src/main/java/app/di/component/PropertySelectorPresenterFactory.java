/*
 * Supplies PropertyListPresenter instances by resolving four providers and passing their values to
 * presenter() on the held PropertySelectorModule2. The providers are only stored at construction
 * and are queried on every get(). The order is the selected property set, then the ApiService from
 * filterProvider, the SchedulerTransformer from repositoryProvider, and the CompositeSubscription
 * from schedulerProvider. Each get() builds a new presenter, so a provider that creates new
 * objects gives each presenter its own. A null return makes Preconditions.checkNotNull throw a
 * NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertyList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

import app.api.ApiService;
import app.auth.PropertyListPresenter;
import b.f.a.rx.SchedulerTransformer;
import rx.subscriptions.CompositeSubscription;

public final class PropertySelectorPresenterFactory
    implements Factory<PropertyListPresenter> {
  private final PropertySelectorModule2 module;

  private final Provider<Set<Property>> selectedPropertiesProvider;
  private final Provider<ApiService> filterProvider;
  private final Provider<SchedulerTransformer<PropertyList>> repositoryProvider;
  private final Provider<CompositeSubscription> schedulerProvider;

  public PropertySelectorPresenterFactory(
      PropertySelectorModule2 module,
      Provider<Set<Property>> selectedPropertiesProvider,
      Provider<ApiService> filterProvider,
      Provider<SchedulerTransformer<PropertyList>> repositoryProvider,
      Provider<CompositeSubscription> schedulerProvider) {
    this.module = module;
    this.selectedPropertiesProvider = selectedPropertiesProvider;
    this.filterProvider = filterProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static Factory<PropertyListPresenter> create(
      PropertySelectorModule2 module,
      Provider<Set<Property>> selectedPropertiesProvider,
      Provider<ApiService> filterProvider,
      Provider<SchedulerTransformer<PropertyList>> repositoryProvider,
      Provider<CompositeSubscription> schedulerProvider) {
    return new PropertySelectorPresenterFactory(
        module,
        selectedPropertiesProvider,
        filterProvider,
        repositoryProvider,
        schedulerProvider);
  }

  @Override
  public PropertyListPresenter get() {
    PropertyListPresenter result =
        module.presenter(
            selectedPropertiesProvider.get(),
            filterProvider.get(),
            repositoryProvider.get(),
            schedulerProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
