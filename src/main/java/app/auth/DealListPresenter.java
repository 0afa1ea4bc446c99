/*
 * Loads the deals tied to one contact and shows them in a DealListView as a list, or as empty on
 * error or no results. restoreState chooses between a saved Bundle and a fresh request. loadDeals
 * shows loading, picks the endpoint in dealsObservable, applies the injected scheduler transformer
 * and adds the subscription to a shared composite that stop unsubscribes.
 */
package app.auth;

import android.os.Bundle;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;

import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.TenantRepContact;

import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class DealListPresenter {

    private final DealListView view;
    private final TenantRepContact contact;
    private final ApiService repository;
    private final SchedulerTransformer<DealListResponse> dealsTransformer;
    /**
     * Holds every loadDeals request; once stop unsubscribes it, RxJava 1 unsubscribes anything
     * added to it later at once.
     */
    private final CompositeSubscription subscriptions;

    public DealListPresenter(DealListView view,
                             TenantRepContact contact,
                             ApiService repository,
                             SchedulerTransformer<DealListResponse> dealsTransformer,
                             CompositeSubscription subscriptions) {
        this.view = view;
        this.contact = contact;
        this.repository = repository;
        this.dealsTransformer = dealsTransformer;
        this.subscriptions = subscriptions;
    }

    public void loadDeals() {
        view.showLoading();
        subscriptions.add(dealsObservable()
                .compose(dealsTransformer)
                .subscribe(new CallbackSubscriber<DealListResponse>() {
                    @Override
                    public void onNext(DealListResponse response) {
                        List<CompactDeal> deals = response.deals();
                        if (!deals.isEmpty()) {
                            view.showDeals(deals);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Errors are shown the same way as an empty result.
                        view.showEmpty();
                    }

                    @Override
                    public void handleCompleted() {

                    }
                }));
    }

    public void stop() {
        subscriptions.unsubscribe();
    }

    /**
     * A non-null bundle never triggers a request: a saved list of one or more deals is shown,
     * while a missing or empty list shows the empty state.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            List<CompactDeal> deals = savedInstanceState.getParcelableArrayList("ARG_SAVED_DEALS");
            if (deals != null && !deals.isEmpty()) {
                view.showDeals(deals);
            } else {
                view.showEmpty();
            }
        } else {
            loadDeals();
        }
    }

    /**
     * Email wins when present; otherwise the contact id is sent as a string, so id must be
     * non-null in that case.
     */
    Observable<DealListResponse> dealsObservable() {
        if (contact.email() != null) {
            return repository.getDealsByBrokerEmail(contact.email());
        } else {
            return repository.getDealsByContact(contact.id().toString());
        }
    }

}
