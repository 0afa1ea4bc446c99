// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.EndUserComment: a comment by the requester.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EndUserComment {

    @JsonProperty("value")
    private String value;

    @JsonProperty("attachments")
    private List<String> attachments;
}
