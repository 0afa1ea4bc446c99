// Stand-in for the Zendesk support SDK's com.zendesk.sdk.storage.SdkSettingsStorage: where fetched SDK settings are kept.
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.settings.SafeMobileSettings;

public interface SdkSettingsStorage {

    void setStoredSettings(SafeMobileSettings settings);
}
