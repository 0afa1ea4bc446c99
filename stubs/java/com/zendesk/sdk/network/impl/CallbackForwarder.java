// Stand-in for the Zendesk support SDK's CallbackForwarder (com.zendesk.sdk.network.impl), used by the app's vendored impl classes.
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * One step of a chained call: the subclass handles success, and an error goes on to the
 * caller's callback, when there is one.
 */
abstract class CallbackForwarder<T> extends ZendeskCallback<T> {

    private final ZendeskCallback<?> callback;

    CallbackForwarder(ZendeskCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorResponse error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
