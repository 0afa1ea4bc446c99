// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UserResponse: the answer that carries the user.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserResponse {

    @JsonProperty("user")
    private User user;

    public User getUser() {
        return user;
    }
}
