/*
 * Requests a refreshed token for this device's InstanceID and hands the result to the injected
 * TokenRefreshListener. Fields are set by member injection after the empty constructor runs. Each
 * refreshToken call adds one subscription to the composite that unsubscribe cancels.
 */
package app.auth;

import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.model.RefreshToken;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class RefreshTokenPresenter {

    @Inject
    TokenRefreshListener tokenStore;

    @Inject
    ApiService repository;

    @Inject
    Func0<Observable<InstanceID>> instanceIdObservable;

    @Inject
    CompositeSubscription subscriptions;

    @Inject
    RefreshTokenPresenter() {

    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public void refreshToken() {

        // defer calls the Func0 only on subscription, so each refresh gets a fresh instance-ID
        // observable; its ID is then sent to the repository.
        Subscription sub = Observable.defer(instanceIdObservable)
                .flatMap(new Func1<InstanceID, Observable<RefreshToken>>() {
                    @Override
                    public Observable<RefreshToken> call(InstanceID instanceID) {
                        Timber.d("Updating RefreshToken for InstanceID=[%s]", instanceID.getId());
                        return repository.refreshToken(instanceID.getId());
                    }
                })
                .subscribe(new CallbackSubscriber<RefreshToken>() {
                    @Override
                    public void handleNext(RefreshToken refreshToken) {
                        // Each emitted token is forwarded unchanged.
                        tokenStore.onTokenRefreshed(refreshToken);
                    }
                });

        subscriptions.add(sub);
    }

}
