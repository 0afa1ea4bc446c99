/*
 * Wraps a RequestService so that each request operation is enqueued asynchronously and its result
 * reaches a ZendeskCallback through RetrofitZendeskCallbackAdapter. Where the caller wants only
 * part of the response body, an extractor pulls that part out before the callback sees it.
 * getRequest and getComments pass no extractor, so their callbacks receive the whole response
 * object. The two write operations, createRequest and addComment, first build a wrapper object
 * that becomes the request body.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.EndUserComment;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.sdk.model.request.UpdateRequestWrapper;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

class RequestApi {

    /**
     * The single service behind every call, supplied once through the constructor.
     */
    private final RequestService requestService;

    RequestApi(final RequestService requestService) {
        this.requestService = requestService;
    }

    /**
     * The CreateRequest is placed inside a CreateRequestWrapper to form the body. The extractor
     * then takes the Request out of the RequestResponse, so the callback receives only the created
     * Request. This is the only public method of the class.
     */
    public void createRequest(final String id, final String provider, final CreateRequest request, final ZendeskCallback<Request> callback) {
        final CreateRequestWrapper requestWrapper = new CreateRequestWrapper();
        requestWrapper.setRequest(request);
        requestService.createRequest(id, provider, requestWrapper).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback,
                        new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestResponse, Request>() {
                            @Override
                            public Request extract(final RequestResponse weakType) {
                                return weakType.getRequest();
                            }
                        }
                )
        );
    }

    /**
     * No extractor is given here, so the callback receives the RequestResponse exactly as the
     * adapter produces it.
     */
    void getRequest(final String id, final String requestId, final ZendeskCallback<RequestResponse> callback) {
        requestService.getRequest(id, requestId).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    /**
     * userId and status are passed to the service unchanged, and the extractor hands the callback
     * only the list held in RequestsResponse.
     */
    void getAllRequests(final String id, final String userId, final String status, final ZendeskCallback<List<Request>> callback) {
        requestService.getAllRequests(id, userId, status).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback,
                        new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestsResponse, List<Request>>() {
                            @Override
                            public List<Request> extract(final RequestsResponse weakType) {
                                return weakType.getRequests();
                            }
                        }
                )
        );
    }

    /**
     * requestIds is a single string that goes to the service as-is. The response is unwrapped the
     * same way as in getAllRequests.
     */
    void getManyRequests(final String id, final String userId, final String requestIds, final String status, final ZendeskCallback<List<Request>> callback) {
        requestService.getManyRequests(id, userId, requestIds, status).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback,
                        new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestsResponse, List<Request>>() {
                            @Override
                            public List<Request> extract(final RequestsResponse weakType) {
                                return weakType.getRequests();
                            }
                        }
                )
        );
    }

    /**
     * Like getRequest, the whole CommentsResponse goes to the callback.
     */
    void getComments(final String id, final String requestId, final ZendeskCallback<CommentsResponse> callback) {
        requestService.getComments(id, requestId).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    /**
     * A new Request that carries only the comment is wrapped in an UpdateRequestWrapper. The
     * response is read as an UpdateRequestWrapper too, and the extractor returns the Request
     * inside it.
     */
    void addComment(final String id, final String requestId, final EndUserComment comment, final ZendeskCallback<Request> callback) {
        final UpdateRequestWrapper updateRequestWrapper = new UpdateRequestWrapper();
        final Request request = new Request();
        request.setComment(comment);
        updateRequestWrapper.setRequest(request);
        requestService.addComment(id, requestId, updateRequestWrapper).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback,
                        new RetrofitZendeskCallbackAdapter.RequestExtractor<UpdateRequestWrapper, Request>() {
                            @Override
                            public Request extract(final UpdateRequestWrapper weakType) {
                                return weakType.getRequest();
                            }
                        }
                )
        );
    }
}
