// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UserFieldRequest: the body that sets user field values.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class UserFieldRequest {

    @JsonProperty("user_fields")
    private final Map<String, String> userFields;

    public UserFieldRequest(Map<String, String> userFields) {
        this.userFields = userFields;
    }
}
