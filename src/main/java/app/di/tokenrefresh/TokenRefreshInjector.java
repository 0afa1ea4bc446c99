/*
 * Contract that the token refresh component implements: inject fills a TokenRefreshService's
 * injected members.
 */
package app.di.tokenrefresh;

import com.taltator.vtsandroid.service.TokenRefreshService;

public interface TokenRefreshInjector {
    void inject(TokenRefreshService tokenRefreshService);
}
