package com.taltator.vtsandroid.service;

import android.app.IntentService;
import android.content.Intent;

import app.auth.RefreshTokenPresenter;
import app.auth.TokenRefreshListener;
import app.di.NetworkModule;
import app.di.tokenrefresh.DaggerTokenRefreshComponent;
import app.di.tokenrefresh.TokenRefreshModule;

import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.RefreshToken;

import javax.inject.Inject;

/**
 * Refreshes the auth token off the main thread and installs the new token in the application
 * session. onCreate builds a Dagger component from the application's component plus two module
 * factories and injects the presenter. onHandleIntent then lowers the worker thread's priority and
 * starts the refresh. When the presenter reports back through onTokenRefreshed, the new auth token
 * is loaded into the VTS session. onDestroy unsubscribes the presenter before the service is torn
 * down.
 */
public class TokenRefreshService extends IntentService implements TokenRefreshListener {
    @Inject
    RefreshTokenPresenter tokenRefresher;

    public TokenRefreshService() {
        super("TokenRefreshService");
    }

    /**
     * Package-visible factory methods, so a subclass can supply different modules to the component
     * built in onCreate.
     */
    NetworkModule createAppModule() {
        return new NetworkModule();
    }

    TokenRefreshModule createServiceModule() {
        // Passes this service, which implements TokenRefreshListener, into the module.
        return new TokenRefreshModule(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must finish here, before onHandleIntent or onDestroy touch tokenRefresher.
        DaggerTokenRefreshComponent.builder()
                .setAppComponent(((VTS) getApplication()).getComponent())
                .setAppModule(createAppModule())
                .setTokenRefreshModule(createServiceModule())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing here ends the presenter's work when the service stops.
        tokenRefresher.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        tokenRefresher.refreshToken();
    }

    @Override
    public void onTokenRefreshed(RefreshToken refreshToken) {
        ((VTS) getApplication()).loadSession(refreshToken.authToken());
    }
}
