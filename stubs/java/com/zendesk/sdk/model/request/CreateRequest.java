// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.CreateRequest: a new support request as it is sent.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CreateRequest {

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("description")
    private String description;

    /**
     * Tokens of the uploads to attach.
     */
    @JsonProperty("attachments")
    private List<String> attachments;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
