package app.auth;

import com.taltator.vtsandroid.model.RefreshToken;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;

import javax.inject.Inject;

/**
 * Requests a new refresh token for the device instance id and passes the result to the injected
 * listener. Only a successful result reaches the listener.
 */
public class RefreshTokenPresenter {

    @Inject
    TokenRefreshListener tokenStore;

    @Inject
    ApiService repository;

    @Inject
    j.l.m<j.b_2<com.google.android.gms.iid.a_2>> instanceIdObservable;

    @Inject
    j.p.b_2 subscriptions;

    @Inject
    RefreshTokenPresenter() {

    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public void refreshToken() {

        j.i_2 sub = j.b_2.a(instanceIdObservable)
                .a(new j.l.n<com.google.android.gms.iid.a_2, j.b_2<RefreshToken>>() {
                    @Override
                    public j.b_2<RefreshToken> call(com.google.android.gms.iid.a_2 instanceID) {
                        k.a.a_2.a("Updating RefreshToken for InstanceID=[%s]", instanceID.a());
                        return repository.refreshToken(instanceID.a());
                    }
                })
                .a(new CallbackSubscriber<RefreshToken>() {
                    @Override
                    public void handleNext(RefreshToken refreshToken) {
                        tokenStore.onTokenRefreshed(refreshToken);
                    }
                });

        // Registered with subscriptions, the same object unsubscribe acts on.
        subscriptions.a(sub);
    }

}
