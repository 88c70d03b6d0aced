/*
 * Shared base for request builders. It turns raw content into an OkHttp RequestBody and validates
 * keys before subclasses store them. The String-and-Object body and method overloads both pass
 * through buildBody and then hand the result to the RequestBody overloads, so a subclass only has
 * to implement those. Both check methods log through the injected logger and return a boolean
 * rather than throwing, which leaves the caller to skip the entry.
 */
package com.minonia.android.network.request;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

public abstract class AbstractRequestBuilder implements RequestBuilder {

    private static final String LOG_TAG = "RequestBuilder";
    private final NetworkLogger log;

    public AbstractRequestBuilder(NetworkLogger log) {
        this.log = log;
    }

    @Override
    public RequestBuilder body(String mediaType, Object body) {
        return body(buildBody(mediaType, body));
    }

    /**
     * Chooses the RequestBody.create overload by the runtime type of body. A null body matches no
     * branch, so it throws as well.
     */
    public RequestBody buildBody(String mediaType, Object body) {

        RequestBody requestBody;
        if (body instanceof String) {
            requestBody = RequestBody.create(MediaType.parse(mediaType), (String) body);
        } else if (body instanceof File) {
            requestBody = RequestBody.create(MediaType.parse(mediaType), (File) body);
        } else if (body instanceof ByteString) {
            requestBody = RequestBody.create(MediaType.parse(mediaType), (ByteString) body);
        } else if (body instanceof byte[]) {
            requestBody = RequestBody.create(MediaType.parse(mediaType), (byte[]) body);
        } else {
            throw new IllegalArgumentException(
                    "Content should be either File, ByteString, String or byte[]");
        }

        return requestBody;
    }

    /**
     * Returns true for a usable key, and false after logging when the key is null or empty.
     */
    public boolean checkIfEmpty(String keyString) {
        if (NetworkUtils.isEmpty(keyString)) {
            log.e(LOG_TAG, "KeyString is empty(key=%s)", keyString);
            return false;
        }
        return true;
    }

    @Override
    public RequestBuilder method(String method, String mediaType, Object body) {
        return method(method, buildBody(mediaType, body));
    }

    /**
     * Rejects a null or empty key or a null value, logging both. An empty string value still
     * passes.
     */
    public boolean validMapEntry(String key, Object value) {
        if (NetworkUtils.isEmpty(key) || value == null) {
            log.e(LOG_TAG, "InvalidMapEntry(%s, %s)", key, value);
            return false;
        }
        return true;
    }
}
