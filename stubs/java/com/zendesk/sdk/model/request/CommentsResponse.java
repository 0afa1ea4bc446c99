// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.CommentsResponse: the answer that carries a request's comments (its content is not read).
package com.zendesk.sdk.model.request;

public class CommentsResponse {
}
