package com.minonia.android.network.core;

import androidx.annotation.NonNull;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.wrapper.okhttp.OkHttpRequestBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Store representation of a single request
 */
class RequestSession {

    private Request okHttpRequest;

    /**
     * This holds either the last Response or the last Exception. Setting one clears the other.
     */
    private Object response;

    private int connectionRetryCount = 0;

    private int httpRetryCount = 0;

    private final OkHttpSession okHttpSession;

    private HashMap<String, String> networkRequestConfigs = new HashMap<>();

    private final NetworkLogger log;

    public Response getResponse() {
        return this.getResponse(Response.class);
    }

    /**
     * Returns null when the stored object is absent or of a different type. Because of this,
     * getResponse and getException never both return non-null.
     */
    public <T> T getResponse(Class<T> returnType)  {
        if (response == null) {
            return null;
        }
        if (returnType.isInstance(response)) {
            return (T)response;
        }
        return null;
    }

    public RequestSession(NetworkLogger log, OkHttpSession okHttpSession, Request request) {
        this.log = log;
        this.okHttpSession = okHttpSession;
        this.parseRequestProps(request);
    }

    public void addNetworkRequestConfig(String nrp, String value) {
        networkRequestConfigs.put(nrp, value);
    }

    /**
     * Returns false if not possible to retry connection
     */
    public boolean canConnectionRetry() {
        if (connectionRetryDisabled()) {
            return false;
        }
        // For example, with a GET limit of 2, a request runs at most 3 times: counts 0 and 1 allow
        // a retry, count 2 does not.
        return this.connectionRetryCount < okHttpSession.getConnectionRetryLimit(getOkHttpRequest().method());
    }

    /**
     * Returns false if not possible to retry due to http error code.
     */
    public boolean canHttpRetry() {
        return this.httpRetryCount < okHttpSession.getHttpRetryLimit();
    }

    public boolean connectionRetryDisabled() {
        return networkRequestConfigExists("nrp#connection_retry_disabled");
    }

    /**
     * @return boolean, true if this is not the initial run
     */
    public boolean connectionRetryInProgress() {
        // True only after the first connection retry. HTTP retries do not change this.
        return connectionRetryCount > 0;
    }

    /**
     * Gets the connectionRetryCount field
     *
     * @return connectionRetryCount
     */
    public int getConnectionRetryCount() {
        return connectionRetryCount;
    }

    public Exception getException()  {
        return this.getResponse(Exception.class);
    }

    /**
     * Gets the httpRetryCount field
     *
     * @return httpRetryCount
     */
    public int getHttpRetryCount() {
        return httpRetryCount;
    }

    public void getNetworkRequestConfig(String key) {
        networkRequestConfigs.get(key);
    }

    public Request getOkHttpRequest() {
        return okHttpRequest;
    }

    /**
     * Get request header value
     * @param headerName
     * @return request header's header value
     */
    public String getRequestHeaderValue(String headerName) {
        return getOkHttpRequest().header(headerName);
    }

    /**
     * Returns false if HTTP Retry is not enabled for this request
     */
    public boolean httpRetryEnabled() {
        return networkRequestConfigExists("nrp#http_retry_enabled");
    }

    /**
     * Returns false if HYBRID keep alive is not enabled for this request
     */
    public boolean hybridKeepAliveEnabled() {
        return networkRequestConfigExists("nrp#hybrid_keep_alive");
    }

    /**
     * Increment connectionRetryCount by 1
     */
    public void incrementConnectionRetryCount() {
        connectionRetryCount += 1;
    }

    /**
     * Increment httpRetryCount by 1
     */
    public void incrementHttpRetryCount() {
        httpRetryCount += 1;
    }

    /**
     * Returns true if HTTP ResponseStatus check is enabled for this request AND
     * the given response Status code is supported for HTTP retry.
     *
     * @param responseCode given http response status code
     */
    public boolean isHttpRetryErrorCode(int responseCode) {
        return this.httpRetryEnabled() && okHttpSession.getHttpRetryErrorCodes().contains(responseCode);
    }

    public boolean isNetworkRecoveryRequest() {
        return networkRequestConfigExists("nrp#network_recovery");
    }

    /**
     * Checks whether the nrp value is available or not for the request
     * @return true or false base on the nrp available or not.
     */
    public boolean networkRequestConfigExists(String nrp) {
        return this.networkRequestConfigs.containsKey(nrp);
    }

    /**
     * Populate request configuration props
     *
     * @param req
     */
    public void parseRequestProps(Request req) {
        // Config markers travel as request headers whose names contain "nrp#". They are stripped
        // so they never reach the server.
        OkHttpRequestBuilder reqBuilder = new OkHttpRequestBuilder(log, req);
        // move nrp# headers from the request into the network request configurations
        Set<String> names = req.headers().names();
        for (String name : names) {
            if (name.contains("nrp#")) {
                addNetworkRequestConfig(name, req.header(name));
                reqBuilder.removeHeader(name);
            }
        }
        this.setOkHttpRequest(reqBuilder.build());
    }

    public void setException(Exception exception) {
        this.response = exception;
    }

    public void setOkHttpRequest(@NonNull Request okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Sets the application running state header if the given state is not empty
     * and differs from the header value already present in the request.
     */
    public void updateApplicationRunningStateHeaderIfNeeded(String appRunningState) {
        // An empty state never sets the header. Stock NetworkSession returns an empty state, so it
        // never adds this header.
        if (!appRunningState.isEmpty() && !appRunningState.equals(getOkHttpRequest().header("X-Application-Running-State"))) {
            updateRequestHeader("X-Application-Running-State", appRunningState);
        }
    }

    /**
     * Update request Connection header to 'close', if hybrid keep-alive is enabled and connection retry is in progress
     */
    public void updateHybridConnectionHeaderIfNeeded() {
        // On a connection retry, a keep-alive request is switched to close so that it does not
        // reuse a connection that may be broken.
        if (hybridKeepAliveEnabled()
                && connectionRetryInProgress()
                && "keep-alive".equals(getOkHttpRequest().header("Connection"))) {
            updateRequestHeader("Connection", "close");
        }
    }

    /**
     * Adds a header with name & value
     *
     * @param name  header item's name string
     * @param value header item's value string
     */
    public void updateRequestHeader(String name, String value) {
        OkHttpRequestBuilder reqBuilder = new OkHttpRequestBuilder(log, okHttpRequest);
        // This adds rather than replaces. Any existing value for the name stays alongside the new
        // one.
        reqBuilder.addHeader(name, value);
        setOkHttpRequest(reqBuilder.build());
    }

    /**
     * validate request url
     * @throws IOException
     */
    public void validateRequestUrl() throws IOException {
        final HttpUrl url = okHttpRequest.url();
        // The match is on the exact authority, so a non-default port must be listed to match.
        if (okHttpSession.getRestrictedDomains().contains(url.url().getAuthority())) {
            throw new IOException(new IllegalArgumentException("Restricted Domain Url (" + url + ")"));
        }
    }
}
