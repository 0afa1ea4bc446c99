/*
 * Sets the seven injectable fields of a SpaceSharePresenter from providers, in the same order as
 * its constructor parameters. SpaceSharePresenter_Factory creates the presenter with its
 * package-private constructor, which only sets sharingMode to false. This injector then supplies
 * the property, view, repository, three scheduler transformers and the subscription composite.
 */
package app.auth;

import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import dagger.MembersInjector;
import java.util.List;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class SpaceSharePresenter_MembersInjector implements MembersInjector<SpaceSharePresenter> {
  private final Provider<Property> propertyProvider;
  private final Provider<SpaceShareView> viewProvider;
  private final Provider<ApiService> repositoryProvider;
  private final Provider<SchedulerTransformer<Space>> spaceTransformerProvider;
  private final Provider<SchedulerTransformer<List<Space>>> spacesTransformerProvider;
  private final Provider<SchedulerTransformer<DealListResponse>> dealsTransformerProvider;
  private final Provider<CompositeSubscription> subscriptionsProvider;

  public SpaceSharePresenter_MembersInjector(
      Provider<Property> propertyProvider,
      Provider<SpaceShareView> viewProvider,
      Provider<ApiService> repositoryProvider,
      Provider<SchedulerTransformer<Space>> spaceTransformerProvider,
      Provider<SchedulerTransformer<List<Space>>> spacesTransformerProvider,
      Provider<SchedulerTransformer<DealListResponse>> dealsTransformerProvider,
      Provider<CompositeSubscription> subscriptionsProvider) {
    this.propertyProvider = propertyProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.spaceTransformerProvider = spaceTransformerProvider;
    this.spacesTransformerProvider = spacesTransformerProvider;
    this.dealsTransformerProvider = dealsTransformerProvider;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  /**
   * Each field is set from a single get call on its provider, so a presenter may receive its own
   * objects or shared ones, depending on how the providers are bound.
   */
  @Override
  public void injectMembers(SpaceSharePresenter instance) {
    // A null presenter fails with an exception before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // property is injected like the other fields, so each presenter works on exactly one property;
    // linkProperty still checks it for null.
    instance.property = propertyProvider.get();
    instance.view = viewProvider.get();
    instance.repository = repositoryProvider.get();
    instance.spaceTransformer = spaceTransformerProvider.get();
    instance.spacesTransformer = spacesTransformerProvider.get();
    instance.dealsTransformer = dealsTransformerProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
  }

  /**
   * Static builder that takes the providers in field order and passes them through unchanged.
   */
  public static MembersInjector<SpaceSharePresenter> create(
      Provider<Property> propertyProvider,
      Provider<SpaceShareView> viewProvider,
      Provider<ApiService> repositoryProvider,
      Provider<SchedulerTransformer<Space>> spaceTransformerProvider,
      Provider<SchedulerTransformer<List<Space>>> spacesTransformerProvider,
      Provider<SchedulerTransformer<DealListResponse>> dealsTransformerProvider,
      Provider<CompositeSubscription> subscriptionsProvider) {
    return new SpaceSharePresenter_MembersInjector(
    		propertyProvider, viewProvider, repositoryProvider, spaceTransformerProvider, spacesTransformerProvider, dealsTransformerProvider, subscriptionsProvider);
  }
}
