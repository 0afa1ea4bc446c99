// Stand-in for the Zendesk support SDK's com.zendesk.service.ZendeskCallback: the result callback of every SDK call.
package com.zendesk.service;

/**
 * Receives the result of an SDK call: either the value or the error.
 */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
