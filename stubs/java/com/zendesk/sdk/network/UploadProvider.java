// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.UploadProvider: uploads and deletes attachments.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

public interface UploadProvider {

    void deleteAttachment(String token, ZendeskCallback<Void> callback);

    void uploadAttachment(String tag, File file, String mimeType, ZendeskCallback<UploadResponse> callback);
}
