/*
 * Fetches mobile SDK settings for the configured locale and application id through SettingsApi. It
 * wraps them in SafeMobileSettings, saves them in SdkSettingsStorage and then passes them to the
 * caller's callback. Only the success path is written here; the CallbackForwarder is built from
 * the same callback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Locale;

class SdkSettingsProviderImpl implements SdkSettingsProvider {

    private final SettingsApi settingsApi;
    private final Locale locale;
    private final SdkSettingsStorage settingsStorage;
    private final String applicationId;

    SdkSettingsProviderImpl(final SettingsApi settingsApi, final Locale locale, final SdkSettingsStorage settingsStorage, final String applicationId) {
        this.settingsApi = settingsApi;
        this.locale = locale;
        this.settingsStorage = settingsStorage;
        this.applicationId = applicationId;
    }

    @Override
    public void getSettings(final ZendeskCallback<SafeMobileSettings> callback) {

        // Language tag of the form "language" or "language-COUNTRY"
        final StringBuilder builder = new StringBuilder(this.locale.getLanguage());
        // The country part is added only when it is non-empty. For example, Locale("en", "US")
        // gives "en-US", while a locale with an empty country such as Locale("fr") gives "fr".
        if (StringUtils.hasLength(this.locale.getCountry())) {
            builder.append("-").append(this.locale.getCountry());
        }
        final String localeTag = builder.toString();

        settingsApi.getSettings(localeTag, applicationId, new CallbackForwarder<MobileSettings>(callback) {
            @Override
            public void onSuccess(MobileSettings result) {

                Logger.d("ZendeskSdkSettingsProvider", "Successfully retrieved SDK Settings");

                final SafeMobileSettings safeSettings = new SafeMobileSettings(result);

                // A mismatch between the requested tag and the Help Center locale only logs a
                // warning, which includes whether Help Center is enabled. It does not stop the
                // settings from being stored or returned.
                if (!localeTag.equals(safeSettings.getHelpCenterLocale())) {
                    Logger.w("ZendeskSdkSettingsProvider",
                             "No support for %s, Help Center is %s in your application settings",
                             localeTag,
                             safeSettings.isHelpCenterEnabled());
                }

                // The settings are stored before the callback runs, and they are stored even when
                // the callback is null.
                settingsStorage.setStoredSettings(safeSettings);

                if (callback != null) {
                    Logger.d("ZendeskSdkSettingsProvider", "Calling back with successful result");
                    callback.onSuccess(safeSettings);
                }
            }
        });
    }
}
