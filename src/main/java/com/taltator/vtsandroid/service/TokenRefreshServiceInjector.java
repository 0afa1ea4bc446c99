/*
 * Fills TokenRefreshService's tokenRefresher field from a Provider. A new presenter is pulled from
 * the provider on each injectMembers call, and a null target is rejected with a
 * NullPointerException. The field is written directly, so it must remain non-private.
 */
package com.taltator.vtsandroid.service;

import app.auth.RefreshTokenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenRefreshServiceInjector implements MembersInjector<TokenRefreshService> {
    private final Provider<RefreshTokenPresenter> tokenRefresherProvider;

    public TokenRefreshServiceInjector(Provider<RefreshTokenPresenter> tokenRefresherProvider) {
        this.tokenRefresherProvider = tokenRefresherProvider;
    }

    public static MembersInjector<TokenRefreshService> create(Provider<RefreshTokenPresenter> tokenRefresherProvider) {
        return new TokenRefreshServiceInjector(tokenRefresherProvider);
    }

    @Override
    public void injectMembers(TokenRefreshService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tokenRefresher = tokenRefresherProvider.get();
    }
}
