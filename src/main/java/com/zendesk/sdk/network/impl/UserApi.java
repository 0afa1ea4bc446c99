/*
 * A thin layer over UserService. Each method passes the authorization header and any body straight
 * through, enqueues the call, and adapts the result with RetrofitZendeskCallbackAdapter without an
 * extractor. Callbacks therefore receive the full response types, and any unwrapping is left to
 * callers such as UserProviderImpl.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.model.request.UserTagRequest;
import com.zendesk.sdk.network.UserService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

class UserApi {

    private final UserService userService;

    UserApi(final UserService userService) {
        this.userService = userService;
    }

    /**
     * Tags are sent as a UserTagRequest body here, unlike deleteTags, which takes them as one
     * string.
     */
    void addTags(final String authorization, final UserTagRequest userTagRequest, final ZendeskCallback<UserResponse> callback) {
        userService.addTags(authorization, userTagRequest).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    void getUserFields(final String authorization, final ZendeskCallback<UserFieldResponse> callback) {
        userService.getUserFields(authorization).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    /**
     * Because tags is a single string, UserProviderImpl joins its tag list with
     * StringUtils.toCsvString before calling this method.
     */
    void deleteTags(final String authorization, final String tags, final ZendeskCallback<UserResponse> callback) {
        userService.deleteTags(authorization, tags).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    /**
     * The update responds with UserResponse, not UserFieldResponse, so callers read the updated
     * fields from the returned user.
     */
    void setUserFields(final String authorization, final UserFieldRequest userFieldRequest, final ZendeskCallback<UserResponse> callback) {
        userService.setUserFields(authorization, userFieldRequest).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    void getUser(final String authorization, final ZendeskCallback<UserResponse> callback) {
        userService.getUser(authorization).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }
}
