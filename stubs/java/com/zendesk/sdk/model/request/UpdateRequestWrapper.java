// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UpdateRequestWrapper: the body, sent and answered, of a request update.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateRequestWrapper {

    @JsonProperty("request")
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
