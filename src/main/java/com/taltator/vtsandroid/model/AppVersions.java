/*
 * Holds app version details decoded from JSON by Jackson. Jackson calls the no-argument
 * constructor, then fills each field through the setter whose @JsonProperty name matches a
 * snake_case key, and the getters return the values. A key missing from the JSON leaves its field
 * null, and the class annotation makes Jackson skip unknown keys instead of failing.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersions {
    private String mCurrentVersion;
    private String mMinimumVersion;
    private String mUpgradeCopy;

    @JsonCreator
    public AppVersions() {
    }

    public String getCurrentVersion() {
        return mCurrentVersion;
    }

    public String getMinimumVersion() {
        return mMinimumVersion;
    }

    public String getUpgradeCopy() {
        return mUpgradeCopy;
    }

    @JsonProperty("current_version")
    public void setCurrentVersion(String newVersion) {
        this.mCurrentVersion = newVersion;
    }

    @JsonProperty("minimum_version")
    public void setMinimumVersion(String minVersion) {
        this.mMinimumVersion = minVersion;
    }

    @JsonProperty("upgrade_copy")
    public void setUpgradeCopy(String upgradeCopy) {
        this.mUpgradeCopy = upgradeCopy;
    }

}
