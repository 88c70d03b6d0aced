/*
 * Mutable builder that collects a url, a method, a body, headers and four key/value maps, form
 * fields and query parameters, each in a plain and an encoded form, then freezes them into a
 * NetworkRequest in build. It can start empty, from an existing NetworkRequest or from an OkHttp
 * Request. Each add method validates through the base class, logs and skips an invalid entry, and
 * returns this for chaining. A repeated key replaces its earlier value.
 */
package com.minonia.android.network.request;

import androidx.annotation.Nullable;

import com.minonia.android.network.utils.NetworkLogger;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetworkRequestBuilder extends AbstractRequestBuilder {

    /**
     * Package-private so the NetworkRequest constructor can read these fields directly.
     */
    final Map<String, Object> fieldMap = new LinkedHashMap<>();
    final Map<String, Object> encodedFieldMap = new LinkedHashMap<>();
    final Map<String, Object> queryMap = new LinkedHashMap<>();
    final Map<String, Object> encodedQueryMap = new LinkedHashMap<>();
    final Map<String, String> headerMap = new LinkedHashMap<>();
    String url;
    String method;
    @Nullable RequestBody body;

    public NetworkRequestBuilder(NetworkLogger log) {
        super(log);
    }

    /**
     * Copies url, method, body, plain fields, plain queries and headers, while the encoded field
     * and query maps start empty.
     */
    public NetworkRequestBuilder(NetworkLogger log, NetworkRequest request) {
        this(log);
        this.url = request.url();
        this.method = request.method();
        this.body = request.body();
        this.fieldMap.putAll(request.fieldMap());
        this.queryMap.putAll(request.queryMap());
        this.headerMap.putAll(request.headerMap());
    }

    /**
     * The full URL string, including any query, becomes url. Fields and queries are not extracted,
     * so those maps stay empty.
     */
    public NetworkRequestBuilder(NetworkLogger log, Request okhttpRequest) {
        this(log);
        this.url = okhttpRequest.url().toString();
        this.method = okhttpRequest.method();
        this.body = okhttpRequest.body();
        putOkHttpHeaders(okhttpRequest.headers());
    }

    @Override
    public NetworkRequestBuilder addEncodedField(String keyString, Object value) {
        return addField(encodedFieldMap, keyString, value);
    }

    @Override
    public NetworkRequestBuilder addEncodedQuery(String keyString, Object value) {
        return addQuery(encodedQueryMap, keyString, value);
    }

    @Override
    public NetworkRequestBuilder addField(String keyString, Object value) {
        return addField(fieldMap, keyString, value);
    }

    @Override
    public NetworkRequestBuilder addHeader(String keyString, String value) {
        if (validMapEntry(keyString, value)) {
            headerMap.put(keyString, value);
        }
        return this;
    }

    @Override
    public NetworkRequestBuilder addQuery(String keyString, Object value) {
        return addQuery(queryMap, keyString, value);
    }

    @Override
    public NetworkRequestBuilder body(@Nullable RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    public NetworkRequest build() {
        // url is the only required value, so method and body may still be null when the request is
        // built.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }

        return new NetworkRequest(this);
    }

    @Override
    public NetworkRequestBuilder method(String method, @Nullable RequestBody body) {
        this.method = method;
        return body(body);
    }

    @Override
    public NetworkRequestBuilder removeHeader(String keyString) {
        // checkIfEmpty returns true only for a non-empty key, so a null or empty key is logged and
        // ignored.
        if (checkIfEmpty(keyString)) {
            headerMap.remove(keyString);
        }
        return this;
    }

    private NetworkRequestBuilder addField(
            Map<String, Object> fieldMap, String keyString, Object value) {
        if (validMapEntry(keyString, value)) {
            fieldMap.put(keyString, value);
        }
        return this;
    }

    private NetworkRequestBuilder addQuery(
            Map<String, Object> queryMap, String keyString, Object value) {
        if (validMapEntry(keyString, value)) {
            queryMap.put(keyString, value);
        }
        return this;
    }

    @Override
    public NetworkRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public NetworkRequestBuilder url(HttpUrl httpUrl) {
        return url(httpUrl.toString());
    }

    private void putOkHttpHeaders(Headers okHeaders) {
        if (okHeaders == null) {
            return;
        }

        // Headers.get returns the last value for a name, so a header repeated in the OkHttp
        // request keeps only one value here.
        for (String name : okHeaders.names()) {
            headerMap.put(name, okHeaders.get(name));
        }
    }
}
