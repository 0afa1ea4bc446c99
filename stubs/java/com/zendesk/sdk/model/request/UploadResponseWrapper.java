// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UploadResponseWrapper: the answer to an upload.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UploadResponseWrapper {

    @JsonProperty("upload")
    private UploadResponse upload;

    public UploadResponse getUpload() {
        return upload;
    }
}
