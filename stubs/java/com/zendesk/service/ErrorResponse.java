// Stand-in for the Zendesk support SDK's com.zendesk.service.ErrorResponse: why an SDK call failed.
package com.zendesk.service;

/**
 * The reason a call failed and, for an HTTP answer, its status; -1 when no answer came.
 */
public class ErrorResponse {

    private final String reason;

    private final int status;

    public ErrorResponse(String reason, int status) {
        this.reason = reason;
        this.status = status;
    }
}
