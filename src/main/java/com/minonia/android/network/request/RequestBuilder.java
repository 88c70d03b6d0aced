/*
 * Fluent contract for assembling a request. Each setter returns a builder for chaining, and build
 * returns the finished request in whatever type the caller assigns it to.
 */
package com.minonia.android.network.request;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public interface RequestBuilder {

    RequestBuilder addEncodedField(String keyString, Object value);

    RequestBuilder addEncodedQuery(String keyString, Object value);

    RequestBuilder addField(String keyString, Object value);

    RequestBuilder addHeader(String keyString, String value);

    RequestBuilder addQuery(String keyString, Object value);

    /**
     * Raw content paired with a media type string, which the implementation converts into a
     * RequestBody.
     */
    RequestBuilder body(String mediaType, Object body);

    RequestBuilder body(@Nullable RequestBody body);

    <T> T build();

    RequestBuilder method(String method, String mediaType, Object body);

    RequestBuilder method(String method, @Nullable RequestBody body);

    RequestBuilder removeHeader(String keyString);

    RequestBuilder url(String url);

    RequestBuilder url(HttpUrl httpUrl);
}
