// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.RequestsResponse: the answer that carries a list of requests.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RequestsResponse {

    @JsonProperty("requests")
    private List<Request> requests;

    public List<Request> getRequests() {
        return requests;
    }
}
