/*
 * Pages through a property search and tracks which properties the user has picked, in a set shared
 * with the caller. search, loadFirstPage and loadNextPage set the query and page, then fetchPage
 * cancels any in-flight request and issues one for 25 items. Page 1 results replace the list,
 * while later pages append to it. addProperty and removeProperty update the set and push the new
 * count to the view.
 */
package app.auth;

import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertyList;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class PropertyListPresenter {

    private final PropertyListView view;
    /**
     * Mutated in place by addProperty and removeProperty, and passed along with every
     * showProperties call.
     */
    private final Set<Property> selectedProperties;
    private final ApiService repository;
    private final SchedulerTransformer<PropertyList> propertyListTransformer;
    private final CompositeSubscription subscriptions;
    private int page;
    private String query;
    /**
     * The last request issued, kept so that a new fetch can cancel it before its result arrives.
     */
    private Subscription pendingRequest;

    public PropertyListPresenter(PropertyListView view,
                                 Set<Property> selectedProperties,
                                 ApiService repository,
                                 SchedulerTransformer<PropertyList> propertyListTransformer,
                                 CompositeSubscription subscriptions) {

        this.view = view;
        this.selectedProperties = selectedProperties;
        this.repository = repository;
        this.propertyListTransformer = propertyListTransformer;
        this.subscriptions = subscriptions;
    }

    private void fetchPage() {
        // cancel existing request
        if (pendingRequest != null && !pendingRequest.isUnsubscribed()) {
            pendingRequest.unsubscribe();
        }

        // 25 is the page size, matching the request below.
        Timber.d("Requesting Properties query=[%s] page=[%d] size=[%d]", query, page, 25);

        // Results pass through a 300 ms debounce before the injected scheduler transformer.
        pendingRequest = repository.searchProperties(null, query, page, 25)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .compose(propertyListTransformer)
                .subscribe(new CallbackSubscriber<PropertyList>() {
                    @Override
                    public void handleNext(PropertyList propertyList) {
                        // Only page 1 clears the list, so a new search or first load replaces rows
                        // while loadNextPage appends them.
                        if (page == 1) {
                            view.clearList();
                        }

                        view.showProperties(propertyList.properties(), selectedProperties);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // After the error, the view is still sent an empty page along with the
                        // current selection.
                        view.showError();
                        List<Property> emptyList = Collections.emptyList();
                        view.showProperties(emptyList, selectedProperties);
                    }
                });

        subscriptions.add(pendingRequest);
    }

    public void loadFirstPage() {

        view.showCount(selectedProperties.size());

        page = 1;
        query = "";

        fetchPage();
    }

    public void loadNextPage() {
        // Relies on page already being set by loadFirstPage or search; from page 1 it asks for
        // page 2 under the same query.
        page++;
        fetchPage();
    }

    public void removeProperty(Property property) {
        selectedProperties.remove(property);
        view.showCount(selectedProperties.size());
        view.showPropertyRemoved(property);
    }

    public void addProperty(Property property) {
        selectedProperties.add(property);
        view.showCount(selectedProperties.size());
        view.showPropertyAdded(property);
    }

    public void notifyProperties() {
        view.showSelectedProperties(selectedProperties);
    }

    public void search(String query) {
        this.query = query;
        page = 1;
        fetchPage();
    }

    public void cancel() {
        subscriptions.unsubscribe();
    }

    /**
     * Resets the query and page for the next fetch without issuing one; the view shows its
     * placeholder.
     */
    public void resetSearch() {
        query = "";
        page = 1;
        view.showPlaceholder();
    }
}
