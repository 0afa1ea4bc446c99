/*
 * Wraps a RoboSpice SpiceManager for HTTP calls against the app's base URL. Each public call picks
 * the method and headers, usually those built by StandardHeaders. createSpec captures them in a
 * RequestSpec, and execute wraps that in a SpecRequest with no retry policy. The SpiceManager then
 * runs it and reports to the listener. Cached variants add a session-scoped cache key and expiry.
 * start(context) is expected before requests are submitted, and shutdown when the owner is done.
 */
package app.network;

import android.content.Context;

import com.octo.android.robospice.Jackson2SpringAndroidSpiceService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;
import com.octo.android.robospice.retry.RetryPolicy;
import com.taltator.vtsandroid.application.VTS;

import app.request.StandardHeaders;
import app.request.UnauthorizedRequestListener;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import java.io.File;
import java.util.Map;

import timber.log.Timber;

public class ApiClient {
    /**
     * Read once at class load; every path is concatenated directly to it with no separator added.
     */
    private static final String baseUrl = VTS.getBaseUrl();

    /**
     * One manager per client; all requests, caching and cancellation go through it.
     */
    private SpiceManager spiceManager =
            new SpiceManager(Jackson2SpringAndroidSpiceService.class);
    /**
     * Builds the default headers for the app; each call builds them fresh through buildHeaders.
     */
    private final StandardHeaders endpoints;
    private VTS app;

    public ApiClient(VTS app){
        this.app = app;
        this.endpoints = new StandardHeaders(this.app);
    }

    /**
     * Shared by all calls without a body: it builds the spec, logs its full URL and wraps it; the
     * request is not submitted here.
     */
    private <T> SpringAndroidSpiceRequest<T> buildRequest(HttpMethod method, String path,
                                      HttpHeaders headers, Map<String, ?> params,
                                      Class<T> resultType) {

        RequestSpec<T> spec = this.createSpec(method, path, headers, params, resultType);

        final String url = spec.getUrl();

        Timber.d("RequestURL=[%s]", url);

        return this.execute(resultType, spec);
    }

    /**
     * Same as the body-less overload, but the spec carries a body map that becomes the HTTP entity
     * along with the headers.
     */
    private <T> SpringAndroidSpiceRequest<T> buildRequest(HttpMethod method, String path,
                                      HttpHeaders headers, Map<String, ?> params,
                                      Map<String, ?> body, Class<T> resultType) {
        final RequestSpec<T> spec = this.createSpec(
                method,
                path,
                headers,
                params,
                body,
                resultType);

        final String url = spec.getUrl();

        Timber.d("RequestURL=[%s]", url);

        return this.execute(resultType, spec);
    }

    // Cache keys are scoped to the current session when there is one
    private String appendSuffix(final String key){
        // Example: key CONTACTS_LIST_CACHE_KEY with session identifier 42 becomes
        // CONTACTS_LIST_CACHE_KEY42, so one session does not read another session's cached data;
        // with no session the key is used unchanged.
        return this.app.getSession() != null ? key + this.app.getSession().getIdentifier() : key;
    }

    private <T> void enqueue(HttpMethod method, String path,
                               HttpHeaders headers, Map<String, ?> params,
                               Class<T> resultType, UnauthorizedRequestListener<T> listener){
        SpringAndroidSpiceRequest<T> request = this.buildRequest(method, path, headers, params, resultType);
        // Submits without caching; the listener gets the result or the failure.
        this.spiceManager.execute(request, listener);
    }

    private <T> void enqueue(HttpMethod method, String path,
                               HttpHeaders headers, Map<String, ?> params, Map<String, ?> body,
                               Class<T> resultType, UnauthorizedRequestListener<T> listener){
        SpringAndroidSpiceRequest<T> request = this.buildRequest(method, path, headers, params,
                body, resultType);
        this.spiceManager.execute(request, listener);
    }

    private <T> void enqueueCached(HttpMethod method, String path,
                               HttpHeaders headers, Map<String, ?> params, Class<T> resultType,
                               String cacheKey, long expiryDuration,
                               UnauthorizedRequestListener<T> listener){
        SpringAndroidSpiceRequest<T> request = this.buildRequest(method, path, headers, params, resultType);
        // The same cacheKey under different sessions maps to different cache entries; RoboSpice
        // serves cached data younger than expiryDuration and otherwise loads from the network.
        this.spiceManager.execute(request, appendSuffix(cacheKey), expiryDuration, listener);
    }

    /**
     * Only constructs the SpecRequest, and submission happens in the callers; the null retry
     * policy means a failed call is reported at once instead of being retried.
     */
    private <T> SpringAndroidSpiceRequest<T> execute(Class<T> resultType, final RequestSpec<T> spec) {
        SpecRequest<T> request = new SpecRequest<>(resultType, spec);
        request.setRetryPolicy((RetryPolicy) null);
        return request;
    }

    /**
     * Captures the arguments in an anonymous RequestSpec whose entity holds only the headers; used
     * by every call without a body.
     */
    private <T> RequestSpec<T> createSpec(final HttpMethod method, final String path,
                                            final HttpHeaders headers,
                                            final Map<String, ?> params,
                                            final Class<T> resultType) {

        return new RequestSpec<T>() {
            @Override
            public HttpMethod getMethod() {
                return method;
            }

            @Override
            public String getUrl() {
                return baseUrl + path;
            }

            @Override
            public HttpEntity getBody() {
                return new HttpEntity<>(headers);
            }

            @Override
            public Map<String, ?> getParams() {
                return params;
            }

            @Override
            public Class<T> getResultType() {
                return resultType;
            }
        };
    }

    /**
     * Body-carrying variant: the entity pairs the body map with the headers, and a null body gives
     * an entity with headers only.
     */
    private <T> RequestSpec<T> createSpec(final HttpMethod method, final String path,
                                            final HttpHeaders headers,
                                            final Map<String, ?> params,
                                            final Map<String, ?> body,
                                            final Class<T> resultType) {

        return new RequestSpec<T>() {
            @Override
            public HttpMethod getMethod() {
                return method;
            }

            @Override
            public String getUrl() {
                return baseUrl + path;
            }

            @Override
            public HttpEntity getBody() {
                return new HttpEntity<>(body, headers);
            }

            @Override
            public Map<String, ?> getParams() {
                return params;
            }

            @Override
            public Class<T> getResultType() {
                return resultType;
            }
        };
    }

    /* BEGIN: PUBLIC API */
    public void start(Context context) {
        // Guarded so that a second call while running leaves the existing manager as it is.
        if (!spiceManager.isStarted()) {
            this.spiceManager.start(context);
        }
    }

    public void shutdown() {
        if (spiceManager.isStarted()) {
            // Only a started manager is asked to stop; a client that was never started does
            // nothing here.
            spiceManager.shouldStop();
        }
    }

    public <T> void get(String path,
                          Class<T> resultType,
                          UnauthorizedRequestListener<T> listener){
        // Sends no params, so SpecRequest uses the exchange overload without URI variables.
        this.enqueue(HttpMethod.GET, path, this.endpoints.buildHeaders(), null, resultType, listener);
    }

    public <T> void get(String path,
                           Map<String, ?> params,
                          Class<T> resultType,
                          UnauthorizedRequestListener<T> listener){
        // params fill {name} URI template variables in the path, not query parameters.
        this.enqueue(HttpMethod.GET, path, this.endpoints.buildHeaders(),
                    params, resultType, listener);
    }

    /**
     * Unlike get, hands back the submitted request so the caller can pass it to cancel.
     */
    public <T> SpiceRequest executeGet(String path,
                           Map<String, ?> params, Class<T> resultType, UnauthorizedRequestListener<T> listener){
        SpringAndroidSpiceRequest<T> request = this.buildRequest(HttpMethod.GET, path, this.endpoints.buildHeaders(), params, resultType);
        this.spiceManager.execute(request, listener);

        return request;
    }

    /**
     * Sends the body map with POST.
     */
    public <T> void execute(String path,
                            Map<String, ?> body,
                            Class<T> resultType,
                            UnauthorizedRequestListener<T> listener){
        // params are null, so only the body is sent; this is the same enqueue call as post(path,
        // body, ...), executePost and executeRequest.
        this.enqueue(HttpMethod.POST, path, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    /**
     * Makes the same call as get(path, params, ...).
     */
    public <T> void fetch(String path,
                          Map<String, ?> params,
                          Class<T> resultType,
                          UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.GET, path, this.endpoints.buildHeaders(),
                params, resultType, listener);
    }

    public <T> void getCached(String path,
                                Class<T> resultType,
                                String cacheKey,
                                long expiryDuration,
                                UnauthorizedRequestListener<T> listener){
        // Cached GET with no URI variables; the cache key gets the session suffix in
        // enqueueCached.
        this.enqueueCached(HttpMethod.GET, path, this.endpoints.buildHeaders(), null, resultType,
                cacheKey, expiryDuration, listener);
    }

    public <T> void getCached(String path,
                                Map<String, ?> params,
                                Class<T> resultType,
                                String cacheKey,
                                long expiryDuration,
                                UnauthorizedRequestListener<T> listener){
        // Any params fill URI variables; SpaceRequests passes null and puts its query in the path
        // instead.
        this.enqueueCached(HttpMethod.GET, path, this.endpoints.buildHeaders(),
                params, resultType, cacheKey, expiryDuration, listener);
    }

    public <T> void post(String path, Map<String, ?> body, Class<T> resultType,
                            UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.POST, path, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    /**
     * params expand URI variables in the path while body forms the entity; this is the same call
     * as executeParameterizedRequest.
     */
    public <T> void post(String path, Map<String, ?> params, Map<String, ?> body,
                           Class<T> resultType, UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.POST, path, this.endpoints.buildHeaders(), params, body,
                resultType, listener);
    }

    public <T> void executePost(String url, Map<String, ?> body, Class<T> resultType,
                                UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.POST, url, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    public <T> void executeRequest(String path, Map<String, ?> body, Class<T> resultType,
                                   UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.POST, path, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    /**
     * The params fill the path's variables; the body is sent with POST.
     */
    public <T> void executeParameterizedRequest(String path, Map<String, ?> params,
                                                Map<String, ?> body, Class<T> resultType,
                                                UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.POST, path, this.endpoints.buildHeaders(), params, body,
                resultType, listener);
    }


    /**
     * Uses the caller's headers in place of the client's StandardHeaders, as SpaceShareRequests
     * does.
     */
    public <T> void post(String path, HttpHeaders headers, Map<String, ?> body,
                           Class<T> resultType, UnauthorizedRequestListener<T> listener){
        this.enqueue(HttpMethod.POST, path, headers, null, body,
                resultType, listener);
    }

    public <T> void put(String path, Map<String, ?> body, Class<T> resultType,
                           UnauthorizedRequestListener<T> listener){
        // PUT with the standard headers and a body, and no URI variables.
        this.enqueue(HttpMethod.PUT, path, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    public void cancelRequestsFor(Class clazz){
        // Acts on the cache, not on running requests: data cached for that class is removed.
        this.spiceManager.removeDataFromCache(clazz);
    }

    public void cancelAll(){
        // Cancels every request this manager is handling.
        this.spiceManager.cancelAllRequests();
    }

    public int pendingRequestCount(){
        return this.spiceManager.getPendingRequestCount();
    }

    public void download(String url, String filePath,
                         RequestListener<File> requestListener) {
        // Goes through the same manager but bypasses RequestSpec: the URL is used whole, not
        // joined to baseUrl, and no standard headers are sent.
        FileDownloadRequest request = new FileDownloadRequest(url, filePath);
        this.spiceManager.execute(request, requestListener);
    }

    public void cancel(SpiceRequest request) {
        // Takes a request such as one returned by executeGet.
        this.spiceManager.cancel(request);
    }

    /* END: PUBLIC API */
}
