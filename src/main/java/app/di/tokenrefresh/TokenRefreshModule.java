/*
 * Supplies token refresh dependencies from one TokenRefreshService. It hands that service out both
 * as a Context and as a TokenRefreshListener, and wraps a Context in an InstanceIdProvider for
 * instance ID lookups.
 */
package app.di.tokenrefresh;

import android.content.Context;

import app.auth.TokenRefreshListener;
import b.f.a.rx.InstanceIdProvider;

import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.service.TokenRefreshService;
import rx.Observable;
import rx.functions.Func0;


@SuppressWarnings("WeakerAccess")
public class TokenRefreshModule {
    private final TokenRefreshService service;


    public TokenRefreshModule(TokenRefreshService service) {
        this.service = service;
    }

    Context provideContext() {
        return service;
    }

    TokenRefreshListener provideService() {
        return service;
    }

    /**
     * Returns a new provider on each call, so any caching is left to callers.
     */
    Func0<Observable<InstanceID>> provideRefreshClient(Context context) {
        return new InstanceIdProvider(context);
    }
}
