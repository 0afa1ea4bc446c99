// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.CommentsResponse: the answer that carries a request's comments.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CommentsResponse {

    @JsonProperty("comments")
    private List<EndUserComment> comments;
}
