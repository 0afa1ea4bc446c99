// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UserFieldResponse: the answer that lists the user field definitions.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserFieldResponse {

    @JsonProperty("user_fields")
    private List<UserField> userFields;

    public List<UserField> getUserFields() {
        return userFields;
    }
}
