// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.settings.SafeMobileSettings: null-safe reads of MobileSettings.
package com.zendesk.sdk.model.settings;

/**
 * Reads the settings with defaults for what the server left out: Help Center off, locale "".
 */
public class SafeMobileSettings {

    private final MobileSettings settings;

    public SafeMobileSettings(MobileSettings settings) {
        this.settings = settings;
    }

    public boolean isHelpCenterEnabled() {
        return settings != null && Boolean.TRUE.equals(settings.helpCenterEnabled);
    }

    public String getHelpCenterLocale() {
        return settings == null || settings.helpCenterLocale == null ? "" : settings.helpCenterLocale;
    }
}
