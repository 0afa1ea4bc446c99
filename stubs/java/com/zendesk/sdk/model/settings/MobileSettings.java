// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.settings.MobileSettings: the SDK settings as the server sends them.
package com.zendesk.sdk.model.settings;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MobileSettings {

    @JsonProperty("help_center_enabled")
    Boolean helpCenterEnabled;

    @JsonProperty("help_center_locale")
    String helpCenterLocale;
}
