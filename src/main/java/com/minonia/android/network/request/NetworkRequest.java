/*
 * Snapshot of a request assembled by NetworkRequestBuilder. The constructor copies the builder's
 * url, method and body and the entries of all five of its maps, so entries added to the builder
 * afterwards do not appear here. The accessors return these internal maps themselves, not copies.
 */
package com.minonia.android.network.request;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class NetworkRequest {

    private final String url;
    private final String method;
    @Nullable private final RequestBody body;
    /**
     * LinkedHashMap keeps entries in the order they were added to the builder, so iterating gives
     * the same order as the calls.
     */
    private final Map<String, Object> fieldMap = new LinkedHashMap<>();
    private final Map<String, Object> encodedFieldMap = new LinkedHashMap<>();
    private final Map<String, Object> queryMap = new LinkedHashMap<>();
    private final Map<String, Object> encodedQueryMap = new LinkedHashMap<>();
    private final Map<String, String> headerMap = new LinkedHashMap<>();

    public NetworkRequest(NetworkRequestBuilder builder) {
        url = builder.url;
        method = builder.method;
        body = builder.body;
        fieldMap.putAll(builder.fieldMap);
        encodedFieldMap.putAll(builder.encodedFieldMap);
        headerMap.putAll(builder.headerMap);
        queryMap.putAll(builder.queryMap);
        encodedQueryMap.putAll(builder.encodedQueryMap);
    }

    @Nullable
    public RequestBody body() {
        return body;
    }

    public Map<String, Object> encodedFieldMap() {
        return encodedFieldMap;
    }

    public Map<String, Object> encodedQueryMap() {
        return encodedQueryMap;
    }

    public Map<String, Object> fieldMap() {
        return fieldMap;
    }

    public Map<String, String> headerMap() {
        return headerMap;
    }

    public String method() {
        return method;
    }

    public Map<String, Object> queryMap() {
        return queryMap;
    }

    public String url() {
        return url;
    }
}
