// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.User: the support user behind the identity.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class User {

    @JsonProperty("tags")
    private List<String> tags;

    @JsonProperty("user_fields")
    private Map<String, String> userFields;

    public List<String> getTags() {
        return tags;
    }

    public Map<String, String> getUserFields() {
        return userFields;
    }
}
