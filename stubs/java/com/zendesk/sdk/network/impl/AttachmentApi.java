// Stand-in for the Zendesk support SDK's AttachmentApi (com.zendesk.sdk.network.impl), used by the app's UploadProviderImpl.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Thin wrapper over UploadService, in the manner of RequestApi. The file's content goes as the
 * body, typed with the given MIME type, and the tag names the file.
 */
class AttachmentApi {

    private final UploadService uploadService;

    AttachmentApi(final UploadService uploadService) {
        this.uploadService = uploadService;
    }

    void uploadAttachment(final String authorization, final String tag, final File file, final String mimeType,
                          final ZendeskCallback<UploadResponseWrapper> callback) {
        uploadService.uploadAttachment(authorization, tag, RequestBody.create(MediaType.parse(mimeType), file)).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }

    void deleteAttachment(final String authorization, final String token, final ZendeskCallback<Void> callback) {
        uploadService.deleteAttachment(authorization, token).enqueue(
                new RetrofitZendeskCallbackAdapter<>(
                        callback
                )
        );
    }
}
