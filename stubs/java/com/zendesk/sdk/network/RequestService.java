// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.RequestService: the Retrofit interface of the support-request endpoints.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.sdk.model.request.UpdateRequestWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call carries the Authorization header; a new request also carries the requester's
 * identity as JSON in Mobile-Sdk-Identity.
 */
public interface RequestService {

    @POST("/api/mobile/requests.json")
    Call<RequestResponse> createRequest(@Header("Authorization") String authorization,
                                        @Header("Mobile-Sdk-Identity") String identity,
                                        @Body CreateRequestWrapper request);

    @GET("/api/mobile/requests/{id}.json")
    Call<RequestResponse> getRequest(@Header("Authorization") String authorization,
                                     @Path("id") String requestId);

    @GET("/api/mobile/requests.json")
    Call<RequestsResponse> getAllRequests(@Header("Authorization") String authorization,
                                          @Query("user_id") String userId,
                                          @Query("status") String status);

    @GET("/api/mobile/requests/show_many.json")
    Call<RequestsResponse> getManyRequests(@Header("Authorization") String authorization,
                                           @Query("user_id") String userId,
                                           @Query("ids") String requestIds,
                                           @Query("status") String status);

    @GET("/api/mobile/requests/{id}/comments.json")
    Call<CommentsResponse> getComments(@Header("Authorization") String authorization,
                                       @Path("id") String requestId);

    @PUT("/api/mobile/requests/{id}.json")
    Call<UpdateRequestWrapper> addComment(@Header("Authorization") String authorization,
                                          @Path("id") String requestId,
                                          @Body UpdateRequestWrapper request);
}
