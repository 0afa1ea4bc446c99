// Stand-in for the Zendesk support SDK's base provider (com.zendesk.sdk.network.impl): configures the SDK before each call of the app's impl classes.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * The SDK counts as configured once ZendeskConfig.init has run and an identity is set. Calls are
 * then authorized with the OAuth client id given to init as the access token.
 */
class BaseProviderImpl implements BaseProvider {

    private final ZendeskConfig config;

    BaseProviderImpl(final ZendeskConfig config) {
        this.config = config;
    }

    @Override
    public void configureSdk(final ZendeskCallback<SdkConfiguration> callback) {
        if (config.getIdentity() == null) {
            callback.onError(new ErrorResponse("No identity is set", -1));
            return;
        }
        callback.onSuccess(new SdkConfiguration(config.getOAuthClientId()));
    }
}
