// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.impl.ZendeskConfig: the SDK's set-up (URL, application, OAuth client, identity).
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UploadService;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * init builds the Retrofit services on the Zendesk URL; when the system property vts.baseUrl is
 * set, the calls go to that server instead (the app's own server stands in for Zendesk). The
 * providers are there only after init.
 */
public enum ZendeskConfig {

    INSTANCE;

    private String oauthClientId;

    private AnonymousIdentity identity;

    private RequestProvider requestProvider;

    private UploadProvider uploadProvider;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.oauthClientId = oauthClientId;

        String baseUrl = System.getProperty("vts.baseUrl", zendeskUrl);
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .setSerializationInclusion(JsonInclude.Include.NON_NULL);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();

        BaseProvider baseProvider = new BaseProviderImpl(this);
        this.requestProvider = new RequestProviderImpl(baseProvider,
                new RequestApi(retrofit.create(RequestService.class)), this, mapper);
        this.uploadProvider = new UploadProviderImpl(baseProvider,
                new AttachmentApi(retrofit.create(UploadService.class)));
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    AnonymousIdentity getIdentity() {
        return identity;
    }

    String getOAuthClientId() {
        return oauthClientId;
    }
}
