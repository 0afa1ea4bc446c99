// Stand-in for the Zendesk support SDK's request provider (com.zendesk.sdk.network.impl): creates support requests through the app's RequestApi.
package com.zendesk.sdk.network.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * Configures the SDK first, then sends the request with the bearer header and, as JSON, the
 * identity that ZendeskConfig holds.
 */
class RequestProviderImpl implements RequestProvider {

    private final BaseProvider baseProvider;
    private final RequestApi requestApi;
    private final ZendeskConfig config;
    private final ObjectMapper mapper;

    RequestProviderImpl(final BaseProvider baseProvider, final RequestApi requestApi, final ZendeskConfig config,
                        final ObjectMapper mapper) {
        this.baseProvider = baseProvider;
        this.requestApi = requestApi;
        this.config = config;
        this.mapper = mapper;
    }

    @Override
    public void createRequest(final CreateRequest request, final ZendeskCallback<Request> callback) {
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {
                final String identity;
                try {
                    identity = mapper.writeValueAsString(config.getIdentity());
                } catch (JsonProcessingException e) {
                    onError(new ErrorResponse(e.getMessage(), -1));
                    return;
                }
                requestApi.createRequest(result.getBearerAuthorizationHeader(), identity, request, callback);
            }
        });
    }
}
