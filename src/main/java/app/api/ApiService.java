/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method becomes one request built
 * from its annotations, and returns an RxJava Observable that sends the request when subscribed
 * and emits the parsed body. Paths begin with a slash, so Retrofit resolves them from the host
 * root of its base URL. Several methods share one path and differ only in filter parameters or
 * response type.
 */
package app.api;

import com.taltator.vtsandroid.model.DealList;
import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.MobileNotificationSetting;
import com.taltator.vtsandroid.model.NotificationSetting;
import com.taltator.vtsandroid.model.Portfolio;
import com.taltator.vtsandroid.model.PropertyList;
import com.taltator.vtsandroid.model.PropertyMetrics;
import com.taltator.vtsandroid.model.PublicTenant;
import com.taltator.vtsandroid.model.RefreshToken;
import com.taltator.vtsandroid.model.SearchResult;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.TenantRepContactList;
import com.taltator.vtsandroid.model.User;
import com.taltator.vtsandroid.model.UserSignInRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {

    @GET("/authc/sso/domains")
    Observable<List<String>> getSsoDomains();

	/**
	 * Sends the request object as the body, serialized by whichever converter the Retrofit
	 * instance was built with.
	 */
	@POST("/users/sign_in")
	 Observable<User> signIn(@Body UserSignInRequest userSignInRequest);

    /**
     * The bracketed query name is sent as given, URL-encoded, and selects one activity log by its
     * id.
     */
    @GET("/api/v1mobile/users/activity_logs")
    Observable<DealList> getActivityLogs(
            @Query("activity_report_filter[single_activity_log_id]") String activityLogId
    );

    @GET("/api/v1mobile/mobile_notification_settings")
    Observable<NotificationSetting> getNotificationSettings(
            @Query("ua_channel_id") String uaChannelId
    );

    @PUT("/api/v1mobile/mobile_notification_settings")
    Observable<Void> updateNotificationSettings(
            @Body MobileNotificationSetting notificationSetting
    );

    /**
     * Shares its path with searchProperties below, but without keywords the result is read as a
     * Portfolio. Retrofit omits a query parameter whose value is null, so a null page or page size
     * is simply not sent.
     */
    @GET("/api/v2mobile/properties")
    Observable<Portfolio> getPortfolios(
            @Query("property_set_id") String propertySetId,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize
    );

    @GET("/api/v2mobile/properties")
    Observable<PropertyList> searchProperties(
            @Query("property_set_id") String propertySetId,
            @Query("keywords") String keywords,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize
    );

    @GET("/api/v3mobile/contacts_search")
    Observable<TenantRepContactList> searchContacts(
            @Query("keywords") String keywords,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize
    );

    @GET("/api/v2mobile/properties/{propertyId}/metrics")
    Observable<PropertyMetrics> getPropertyMetrics(@Path("propertyId") String propertyId);

    /**
     * The three deal lookups hit one endpoint, each filling a different activity_report_filter
     * key, and all parse into DealListResponse.
     */
    @GET("/api/v2mobile/deals")
    Observable<DealListResponse> getDealsBySpaces(
            @Query("activity_report_filter[spaces]") Integer spaceID
    );

    @GET("/api/v2mobile/deals")
    Observable<DealListResponse> getDealsByContact(
            @Query("activity_report_filter[contact_id]") String contactId
    );

    @GET("/api/v2mobile/deals")
    Observable<DealListResponse> getDealsByBrokerEmail(
            @Query("activity_report_filter[activity_log_broker_email]") String email
    );

    @GET("/api/v2mobile/global_search")
    Observable<SearchResult> globalSearch(@Query("keyword") String searchTerm);

    /**
     * Unlike the other paged calls, page and page size are primitive ints here, so they are always
     * sent and cannot be left out.
     */
    @GET("/api/v3mobile/floors")
    Observable<FloorContainer> getFloors(
            @Query("page") int page,
            @Query("page_size") int pageSize,
            @Query("property_id") String propertyId
    );

    @GET("/api/v3mobile/spaces/{space_id}")
    Observable<Space> getSpace(@Path("space_id") Integer spaceId);

    @GET("/api/v2mobile/public_tenants")
    Observable<List<PublicTenant>> getPublicTenants(@Query("term") String term);

    @FormUrlEncoded
    @POST("/api/v2mobile/auth_tokens")
    Observable<RefreshToken> refreshToken(@Field("vendor_id") String vendorId);
}
