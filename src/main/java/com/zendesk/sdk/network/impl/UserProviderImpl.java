/*
 * Implements user tag and user field operations by chaining two asynchronous calls.
 * baseProvider.configureSdk first yields an SdkConfiguration, and its bearer authorization header
 * is then passed to the matching UserApi method. Each inner success handler unwraps only the part
 * the caller's callback type asks for, such as the user's tags, fields or the user itself. When
 * the callback is null, the handler skips it. Each CallbackForwarder is constructed with the
 * caller's callback, and only the success paths are written here.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.User;
import com.zendesk.sdk.model.request.UserField;
import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.model.request.UserTagRequest;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UserProvider;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.List;
import java.util.Map;

class UserProviderImpl implements UserProvider {

    private final BaseProvider baseProvider;
    private final UserApi userApi;

    UserProviderImpl(final BaseProvider baseProvider, final UserApi userApi) {
        this.baseProvider = baseProvider;
        this.userApi = userApi;
    }

    @Override
    public void addTags(final List<String> tags, final ZendeskCallback<List<String>> callback) {
        // The UserApi call is nested in this success handler because it cannot run without the
        // header from the configuration result.
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                final UserTagRequest request = new UserTagRequest();
                // Both addTags and deleteTags pass the incoming list through
                // CollectionUtils.ensureEmpty first, so the two methods prepare tags the same way.
                request.setTags(CollectionUtils.ensureEmpty(tags));

                userApi.addTags(result.getBearerAuthorizationHeader(), request, new CallbackForwarder<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse result) {
                        if (callback != null) {
                            // The callback gets the tag list of the user in the response, not the
                            // list that was passed in.
                            callback.onSuccess(result.getUser().getTags());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void deleteTags(final List<String> tags, final ZendeskCallback<List<String>> callback) {
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                // UserApi.deleteTags takes one string rather than a body, so the list is joined
                // into a single string here.
                final String tagsString = StringUtils.toCsvString(CollectionUtils.ensureEmpty(tags));
                userApi.deleteTags(
                        result.getBearerAuthorizationHeader(),
                        tagsString,
                        new CallbackForwarder<UserResponse>(callback) {
                            @Override
                            public void onSuccess(final UserResponse result) {
                                if (callback != null) {
                                    callback.onSuccess(result.getUser().getTags());
                                }
                            }
                        }
                );
            }
        });
    }

    @Override
    public void getUser(final ZendeskCallback<User> callback) {
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                userApi.getUser(result.getBearerAuthorizationHeader(), new CallbackForwarder<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse response) {
                        if (callback != null) {
                            // The callback receives only the User, not the surrounding
                            // UserResponse.
                            callback.onSuccess(response.getUser());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getUserFields(final ZendeskCallback<List<UserField>> callback) {
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                userApi.getUserFields(result.getBearerAuthorizationHeader(), new CallbackForwarder<UserFieldResponse>(callback) {
                    @Override
                    public void onSuccess(final UserFieldResponse response) {
                        if (callback != null) {
                            // This returns the list of user field definitions from
                            // UserFieldResponse, unlike setUserFields, which returns a map of
                            // values.
                            callback.onSuccess(response.getUserFields());
                        }
                    }
                });
            }
        });
    }


    @Override
    public void setUserFields(final Map<String, String> userFields, final ZendeskCallback<Map<String, String>> callback) {
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                // The map is handed to UserFieldRequest as given, with no checks on its keys or
                // values.
                final UserFieldRequest request = new UserFieldRequest(userFields);
                userApi.setUserFields(result.getBearerAuthorizationHeader(), request, new CallbackForwarder<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse response) {
                        if (callback != null) {
                            // The field map is read from the user in the UserResponse the server
                            // returned. It matches the callback's Map<String, String> type.
                            callback.onSuccess(response.getUser().getUserFields());
                        }
                    }
                });
            }
        });
    }
}
