// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.SdkSettingsProvider: fetches the SDK settings.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

public interface SdkSettingsProvider {

    void getSettings(ZendeskCallback<SafeMobileSettings> callback);
}
