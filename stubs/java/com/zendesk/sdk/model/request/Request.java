// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.Request: a support request as the server holds it.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Only its comment, which an update sends, is used; what the server answers about a request is
 * not read.
 */
public class Request {

    @JsonProperty("comment")
    private EndUserComment comment;

    public void setComment(EndUserComment comment) {
        this.comment = comment;
    }
}
