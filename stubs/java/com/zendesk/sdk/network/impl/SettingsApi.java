// Stand-in for the Zendesk support SDK's SettingsApi (com.zendesk.sdk.network.impl), used by the app's SdkSettingsProviderImpl.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

/**
 * Thin wrapper over SdkSettingsService, in the manner of RequestApi.
 */
class SettingsApi {

    private final SdkSettingsService settingsService;

    SettingsApi(final SdkSettingsService settingsService) {
        this.settingsService = settingsService;
    }

    void getSettings(final String locale, final String applicationId, final ZendeskCallback<MobileSettings> callback) {
        settingsService.getSettings(locale, applicationId).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }
}
