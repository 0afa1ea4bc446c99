// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.UploadService: the Retrofit interface of the attachment-upload endpoints.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponseWrapper;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * An upload sends the file's bytes as the body, typed with its MIME type, and answers the token
 * that a new request lists among its attachments.
 */
public interface UploadService {

    @POST("/api/mobile/uploads.json")
    Call<UploadResponseWrapper> uploadAttachment(@Header("Authorization") String authorization,
                                                 @Query("filename") String filename,
                                                 @Body RequestBody attachment);

    @DELETE("/api/mobile/uploads/{token}.json")
    Call<Void> deleteAttachment(@Header("Authorization") String authorization, @Path("token") String token);
}
