// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.SdkConfiguration: what a configured SDK authorizes its calls with.
package com.zendesk.sdk.model;

public class SdkConfiguration {

    private final String accessToken;

    public SdkConfiguration(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The value of the Authorization header, "Bearer " and the access token.
     */
    public String getBearerAuthorizationHeader() {
        return "Bearer " + accessToken;
    }
}
