// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.RequestResponse: the answer that carries one request.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RequestResponse {

    @JsonProperty("request")
    private Request request;

    public Request getRequest() {
        return request;
    }
}
