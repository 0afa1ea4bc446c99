// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UserTagRequest: the body that adds user tags.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserTagRequest {

    @JsonProperty("tags")
    private List<String> tags;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
