// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.Request: a support request as the server holds it.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Request {

    @JsonProperty("id")
    private String id;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("description")
    private String description;

    @JsonProperty("status")
    private String status;

    @JsonProperty("comment")
    private EndUserComment comment;

    public void setComment(EndUserComment comment) {
        this.comment = comment;
    }
}
