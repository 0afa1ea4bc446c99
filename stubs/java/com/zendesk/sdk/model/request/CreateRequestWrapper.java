// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.CreateRequestWrapper: the body that carries a new request.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateRequestWrapper {

    @JsonProperty("request")
    private CreateRequest request;

    public void setRequest(CreateRequest request) {
        this.request = request;
    }
}
