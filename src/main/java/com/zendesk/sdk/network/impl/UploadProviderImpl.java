/*
 * Deletes and uploads attachments in two asynchronous steps. First baseProvider.configureSdk
 * supplies an SdkConfiguration, then its bearer authorization header goes to AttachmentApi for the
 * actual call. Because the second step needs that header, it starts only inside the first step's
 * success handler. Each step uses a CallbackForwarder built on the caller's callback, and the
 * success handlers skip the callback when it is null.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

class UploadProviderImpl implements UploadProvider {

    private final BaseProvider baseProvider;
    private final AttachmentApi attachmentApi;

    UploadProviderImpl(final BaseProvider baseProvider, final AttachmentApi attachmentApi) {
        this.baseProvider = baseProvider;
        this.attachmentApi = attachmentApi;
    }

    @Override
    public void deleteAttachment(final String token, final ZendeskCallback<Void> callback) {
        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                // The token picks the attachment to delete, and the Void result is passed through
                // unchanged.
                attachmentApi.deleteAttachment(result.getBearerAuthorizationHeader(), token, new CallbackForwarder<Void>(callback) {
                    @Override
                    public void onSuccess(final Void result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void uploadAttachment(final String tag, final File file, final String mimeType, final ZendeskCallback<UploadResponse> callback) {

        baseProvider.configureSdk(new CallbackForwarder<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration result) {

                // tag, file and mimeType reach the API unchanged. Only the authorization header
                // comes from the configuration result.
                attachmentApi.uploadAttachment(
                        result.getBearerAuthorizationHeader(),
                        tag,
                        file,
                        mimeType,
                        new CallbackForwarder<UploadResponseWrapper>(callback) {
                            @Override
                            public void onSuccess(final UploadResponseWrapper uploadResponseWrapper) {
                                if (callback != null) {
                                    // The callback receives the UploadResponse taken out of the
                                    // wrapper, not the wrapper itself.
                                    callback.onSuccess(uploadResponseWrapper.getUpload());
                                }
                            }
                        }
                );
            }
        });
    }
}
