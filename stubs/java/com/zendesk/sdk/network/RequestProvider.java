// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.RequestProvider: creates support requests.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {

    void createRequest(CreateRequest request, ZendeskCallback<Request> callback);
}
