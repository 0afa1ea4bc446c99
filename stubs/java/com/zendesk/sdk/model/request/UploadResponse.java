// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UploadResponse: an uploaded attachment, named by its token.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UploadResponse {

    @JsonProperty("token")
    private String token;

    public String getToken() {
        return token;
    }
}
