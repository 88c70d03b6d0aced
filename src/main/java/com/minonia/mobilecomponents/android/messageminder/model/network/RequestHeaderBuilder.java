/*
 * Builds the HTTP header maps for two backends. For the message minder API, headers are added into
 * a map the caller supplies; the OSG download and upload calls each get a new HashMap. Every
 * variant starts from the common client headers (platform, identifier, user agent and an optional
 * feature code) and adds an Authorization value built from the current short-lived token. Values
 * are read from MmConfigurable on each call rather than cached, so a map reflects the
 * configuration at the time it is built.
 */
package com.minonia.mobilecomponents.android.messageminder.model.network;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.ComposeUtils;

/**
 * Responsible with creating the requests' headers
 */
@Singleton
public class RequestHeaderBuilder {
    private MmConfigurable mmConfigurable;

    @Inject
    public RequestHeaderBuilder(MmConfigurable mmConfigurable) {
        this.mmConfigurable = mmConfigurable;
    }

    /**
     * Each optional header is written only when its value is neither null nor empty, so a missing
     * platform, identifier or user agent leaves no key rather than an empty one. The same map is
     * mutated and then returned.
     */
    private Map<String, String> addCommonHeadersMap(Map<String, String> headers) {
        String clientPlatform = mmConfigurable.getClientPlatform();
        if (!TextUtils.isEmpty(clientPlatform)) {
            headers.put(CLIENT_PLATFORM_HEADER, clientPlatform);
        }

        String clientIdentifier = mmConfigurable.getClientIdentifier();
        if (!TextUtils.isEmpty(clientIdentifier)) {
            headers.put(CLIENT_IDENTIFIER_HEADER, clientIdentifier);
        }

        String userAgent = mmConfigurable.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put(USER_AGENT_HEADER, userAgent);
        }

        addFeatureCodeHeaderIfNeeded(headers);

        return headers;
    }

    private void addFeatureCodeHeaderIfNeeded(Map<String, String> headers) {
        if (isFeatureCodeHeaderNeeded()) {
            // The feature code is put without its own emptiness check, because
            // isFeatureCodeHeaderNeeded has already required it to be non-empty.
            headers.put(FEATURE_CODE_HEADER, mmConfigurable.getFeatureCode());
        }
    }

    /**
     * These puts come after the common headers, so they would replace any common key with the same
     * name. Accept is not set here, so each caller's Accept value survives.
     */
    private void addOsgRequestHeaders(Map<String, String> headers, String transactionId) {
        addCommonHeadersMap(headers);
        headers.put(CONNECTION_HEADER, KEEP_ALIVE_VALUE);
        headers.put(ACCEPT_ENCODING_HEADER, DEFLATE_VALUE);
        headers.put(AUTHORIZATION_HEADER, getAuthorizationHeaderValue());
        headers.put(TRANSACTION_ID_HEADER, transactionId);
    }

    /**
     * @return true if the configuration signals the `featureCodeReporting` and there is a configured feature code.
     */
    private boolean isFeatureCodeHeaderNeeded() {
        return mmConfigurable.isFeatureEnabled(FEATURE_FLAG_KEY_FEATURE_CODE_REPORTING)
                && !mmConfigurable.isFeatureCodeEmpty();
    }

    /**
     * Headers needed by the message minder backend APIs.
     */
    public void addMessageMinderRequestHeaders(Map<String, String> headers) {
        // Any headers already in the caller's map under the same names are overwritten.
        addCommonHeadersMap(headers);
        headers.put(ACCEPT_HEADER, ACCEPT_HEADER_VALUE);
        headers.put(AUTHORIZATION_HEADER, getAuthorizationHeaderValue());
    }

    /**
     * Headers needed by the OSG service when creating a download task.
     */
    public Map<String, String> createOsgDownloadRequestHeaders(String transactionId) {
        Map<String, String> headers = new HashMap<>();
        headers.put(ACCEPT_HEADER, "*/*");

        addOsgRequestHeaders(headers, transactionId);

        return headers;
    }

    /**
     * Headers needed by the OSG service when creating an upload task.
     */
    public Map<String, String> createOsgUploadRequestHeaders(String contentType, long contentSize, String transactionId) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(contentType)) {
            headers.put(CONTENT_TYPE_HEADER, contentType);
        }
        // A size of -1 marks an unknown size and leaves Content-Length out. Any other value,
        // including 0, is written as its decimal string; for example, 2048 becomes "2048".
        if (contentSize != -1L) {
            headers.put(CONTENT_LENGTH_HEADER, String.valueOf(contentSize));
        }

        headers.put(ACCEPT_HEADER, ACCEPT_HEADER_VALUE_1);

        addOsgRequestHeaders(headers, transactionId);

        return headers;
    }

    public String getAuthorizationHeaderValue() {
       // With token abc the result is NWB token="abc" authVersion="1.0". The token is fetched anew
       // on every call.
       return ComposeUtils.concatThreeStrings(AUTHORIZATION_HEADER_VALUE_PART1, mmConfigurable.getShortLivedToken(), AUTHORIZATION_HEADER_VALUE_PART2);
    }

    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String ACCEPT_HEADER = "Accept";
    private static final String CLIENT_PLATFORM_HEADER = "X-Client-Platform";
    private static final String CLIENT_IDENTIFIER_HEADER = "X-Client-Identifier";
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String FEATURE_CODE_HEADER = "Feature-Code";
    private static final String AUTHORIZATION_HEADER_VALUE_PART1 = "NWB token=\"";
    private static final String AUTHORIZATION_HEADER_VALUE_PART2 = "\" authVersion=\"1.0\"";
    private static final String ACCEPT_HEADER_VALUE = "application/vnd.bridato.message-1.0+json";
    private static final String CONNECTION_HEADER = "Connection";
    private static final String KEEP_ALIVE_VALUE = "keep-alive";
    private static final String ACCEPT_ENCODING_HEADER = "Accept-encoding";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String CONTENT_LENGTH_HEADER = "Content-Length";
    private static final String DEFLATE_VALUE = "deflate";
    private static final String ACCEPT_HEADER_VALUE_1 = "application/vnd.bridato.object-1.0+json";
    private static final String TRANSACTION_ID_HEADER = "x-tx-id";
    private static final String FEATURE_FLAG_KEY_FEATURE_CODE_REPORTING = "featureCodeReporting";
}
