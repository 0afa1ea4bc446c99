// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.SdkSettingsService: the Retrofit interface of the SDK-settings endpoint.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.MobileSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface SdkSettingsService {

    @GET("/api/mobile/sdk/settings/{applicationId}.json")
    Call<MobileSettings> getSettings(@Header("Accept-Language") String locale,
                                     @Path("applicationId") String applicationId);
}
