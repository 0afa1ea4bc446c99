// Stand-in for the Zendesk support SDK's com.zendesk.service.RetrofitZendeskCallbackAdapter: turns a Retrofit answer into a ZendeskCallback call.
package com.zendesk.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a successful body, or the part of it that the extractor takes
 * out, to a ZendeskCallback, and any other outcome to its onError. A null callback is allowed.
 */
public class RetrofitZendeskCallbackAdapter<E, F> implements Callback<E> {

    public interface RequestExtractor<E, F> {
        F extract(E weakType);
    }

    private final ZendeskCallback<F> callback;

    private final RequestExtractor<E, F> extractor;

    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback, RequestExtractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    /**
     * The body reaches the callback as it is.
     */
    @SuppressWarnings("unchecked")
    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback) {
        this(callback, new RequestExtractor<E, F>() {
            @Override
            public F extract(E weakType) {
                return (F) weakType;
            }
        });
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(extractor.extract(response.body()));
        } else {
            callback.onError(new ErrorResponse(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        if (callback != null) {
            callback.onError(new ErrorResponse(t.getMessage(), -1));
        }
    }
}
