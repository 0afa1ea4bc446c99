package app.network;

import android.content.Context;

import com.octo.android.robospice.Jackson2SpringAndroidSpiceService;
import com.octo.android.robospice.h.g_2;
import com.taltator.vtsandroid.application.VTS;

import app.request.StandardHeaders;
import app.request.UnauthorizedRequestListener;

import h.b.c.f_2;

import java.io.File;
import java.util.Map;

public class ApiClient {
    /**
     * Read once at class load; every request URL is this value plus the path.
     */
    private static final String baseUrl = VTS.getBaseUrl();

    /**
     * One instance per client; start and shutdown both check its state before acting.
     */
    private com.octo.android.robospice.b_2 spiceManager =
            new com.octo.android.robospice.b_2(Jackson2SpringAndroidSpiceService.class);
    private final StandardHeaders endpoints;
    private VTS app;

    public ApiClient(VTS app){
        this.app = app;
        this.endpoints = new StandardHeaders(this.app);
    }

    /**
     * Used for requests without a body: the entity carries only the headers.
     */
    private <T> com.octo.android.robospice.h.j.a_2<T> buildRequest(f_2 method, String path,
                                      h.b.c.c_2 headers, Map<String, ?> params,
                                      Class<T> resultType) {

        RequestSpec<T> spec = this.createSpec(method, path, headers, params, resultType);

        final String url = spec.getUrl();

        // Logs the full URL of every request built.
        k.a.a_2.a("RequestURL=[%s]", url);

        return this.execute(resultType, spec);
    }

    /**
     * Used for requests with a body: the entity carries the body map and the headers.
     */
    private <T> com.octo.android.robospice.h.j.a_2<T> buildRequest(f_2 method, String path,
                                      h.b.c.c_2 headers, Map<String, ?> params,
                                      Map<String, ?> body, Class<T> resultType) {
        final RequestSpec<T> spec = this.createSpec(
                method,
                path,
                headers,
                params,
                body,
                resultType);

        final String url = spec.getUrl();

        k.a.a_2.a("RequestURL=[%s]", url);

        return this.execute(resultType, spec);
    }

    // Cache keys are scoped to the current session when there is one
    private String appendSuffix(final String key){
        // No separator is added, e.g. "CONTACTS_LIST_CACHE_KEY" with identifier 42 becomes
        // "CONTACTS_LIST_CACHE_KEY42".
        return this.app.getSession() != null ? key + this.app.getSession().getIdentifier() : key;
    }

    /**
     * Not cached; the listener gets whatever the network returns.
     */
    private <T> void enqueue(f_2 method, String path,
                               h.b.c.c_2 headers, Map<String, ?> params,
                               Class<T> resultType, UnauthorizedRequestListener<T> listener){
        com.octo.android.robospice.h.j.a_2<T> request = this.buildRequest(method, path, headers, params, resultType);
        this.spiceManager.a(request, listener);
    }

    private <T> void enqueue(f_2 method, String path,
                               h.b.c.c_2 headers, Map<String, ?> params, Map<String, ?> body,
                               Class<T> resultType, UnauthorizedRequestListener<T> listener){
        com.octo.android.robospice.h.j.a_2<T> request = this.buildRequest(method, path, headers, params,
                body, resultType);
        this.spiceManager.a(request, listener);
    }

    /**
     * The only path that applies the session suffix. Expiry is in milliseconds, as passed by
     * callers.
     */
    private <T> void enqueueCached(f_2 method, String path,
                               h.b.c.c_2 headers, Map<String, ?> params, Class<T> resultType,
                               String cacheKey, long expiryDuration,
                               UnauthorizedRequestListener<T> listener){
        com.octo.android.robospice.h.j.a_2<T> request = this.buildRequest(method, path, headers, params, resultType);
        this.spiceManager.a(request, appendSuffix(cacheKey), expiryDuration, listener);
    }

    private <T> com.octo.android.robospice.h.j.a_2<T> execute(Class<T> resultType, final RequestSpec<T> spec) {
        SpecRequest<T> request = new SpecRequest<>(resultType, spec);
        request.a((com.octo.android.robospice.i.b_2) null);
        return request;
    }

    private <T> RequestSpec<T> createSpec(final f_2 method, final String path,
                                            final h.b.c.c_2 headers,
                                            final Map<String, ?> params,
                                            final Class<T> resultType) {

        return new RequestSpec<T>() {
            @Override
            public f_2 getMethod() {
                return method;
            }

            @Override
            public String getUrl() {
                // The path is appended as is; no slash is inserted, so the path must supply its
                // own.
                return baseUrl + path;
            }

            @Override
            public h.b.c.b_2 getBody() {
                // No body, only headers, so this spec suits GET requests.
                return new h.b.c.b_2<>(headers);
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

    private <T> RequestSpec<T> createSpec(final f_2 method, final String path,
                                            final h.b.c.c_2 headers,
                                            final Map<String, ?> params,
                                            final Map<String, ?> body,
                                            final Class<T> resultType) {

        return new RequestSpec<T>() {
            @Override
            public f_2 getMethod() {
                return method;
            }

            @Override
            public String getUrl() {
                return baseUrl + path;
            }

            @Override
            public h.b.c.b_2 getBody() {
                // Body map and headers together, for POST and PUT.
                return new h.b.c.b_2<>(body, headers);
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
        if (!spiceManager.d()) {
            this.spiceManager.a(context);
        }
    }

    public void shutdown() {
        if (spiceManager.d()) {
            spiceManager.f();
        }
    }

    public <T> void get(String path,
                          Class<T> resultType,
                          UnauthorizedRequestListener<T> listener){
        // Headers are rebuilt from endpoints on every call.
        this.enqueue(f_2.GET, path, this.endpoints.buildHeaders(), null, resultType, listener);
    }

    public <T> void get(String path,
                           Map<String, ?> params,
                          Class<T> resultType,
                          UnauthorizedRequestListener<T> listener){
        this.enqueue(f_2.GET, path, this.endpoints.buildHeaders(),
                    params, resultType, listener);
    }

    /**
     * Same as get with params, but returns the request to the caller.
     */
    public <T> g_2 executeGet(String path,
                           Map<String, ?> params, Class<T> resultType, UnauthorizedRequestListener<T> listener){
        com.octo.android.robospice.h.j.a_2<T> request = this.buildRequest(f_2.GET, path, this.endpoints.buildHeaders(), params, resultType);
        this.spiceManager.a(request, listener);

        return request;
    }

    public <T> void getCached(String path,
                                Class<T> resultType,
                                String cacheKey,
                                long expiryDuration,
                                UnauthorizedRequestListener<T> listener){
        this.enqueueCached(f_2.GET, path, this.endpoints.buildHeaders(), null, resultType,
                cacheKey, expiryDuration, listener);
    }

    public <T> void getCached(String path,
                                Map<String, ?> params,
                                Class<T> resultType,
                                String cacheKey,
                                long expiryDuration,
                                UnauthorizedRequestListener<T> listener){
        this.enqueueCached(f_2.GET, path, this.endpoints.buildHeaders(),
                params, resultType, cacheKey, expiryDuration, listener);
    }

    public <T> void post(String path, Map<String, ?> body, Class<T> resultType,
                            UnauthorizedRequestListener<T> listener){
        this.enqueue(f_2.POST, path, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    public <T> void post(String path, Map<String, ?> params, Map<String, ?> body,
                           Class<T> resultType, UnauthorizedRequestListener<T> listener){
        this.enqueue(f_2.POST, path, this.endpoints.buildHeaders(), params, body,
                resultType, listener);
    }

    /**
     * Caller-supplied headers replace the standard ones entirely.
     */
    public <T> void post(String path, h.b.c.c_2 headers, Map<String, ?> body,
                           Class<T> resultType, UnauthorizedRequestListener<T> listener){
        this.enqueue(f_2.POST, path, headers, null, body,
                resultType, listener);
    }

    public <T> void put(String path, Map<String, ?> body, Class<T> resultType,
                           UnauthorizedRequestListener<T> listener){
        this.enqueue(f_2.PUT, path, this.endpoints.buildHeaders(), null, body,
                resultType, listener);
    }

    public void cancelRequestsFor(Class clazz){
        this.spiceManager.a(clazz);
    }

    public void cancelAll(){
        this.spiceManager.e();
    }

    public int pendingRequestCount(){
        return this.spiceManager.b();
    }

    /**
     * The URL is used as given, without baseUrl, and the result is not cached.
     */
    public void download(String url, String filePath,
                         com.octo.android.robospice.h.h.c_2<File> requestListener) {
        FileDownloadRequest request = new FileDownloadRequest(url, filePath);
        this.spiceManager.a(request, requestListener);
    }

    public void submit(g_2 request) {
        this.spiceManager.a(request);
    }

    /* END: PUBLIC API */
}
