/*
 * Holds the parts of one WSG server call, filled in through the nested Builder. The builder
 * collects method, path, headers and body text or object; build copies its header table into the
 * request, so later builder changes don't reach a request already built. setServerUrl must be
 * called before addDefaultHeaders for the Host header to be added.
 */
package com.torsavio.android.wsg;

import android.net.Uri;
import android.text.TextUtils;

import com.torsavio.android.DeviceProperties;

import java.util.Hashtable;
import java.util.Map;

/**
 * One call to the WSG (NAB account) server: method, url, headers and either an XML text body or
 * an object body that the REST client serializes.
 */
public class WsgRequest {

    private final String requestType;
    private final String url;
    private final Hashtable<String, String> headers;
    private final String requestXML;
    private final Object requestBody;

    WsgRequest(Builder builder) {
        this.requestType = builder.requestType;
        this.url = builder.url;
        // Copies the builder's headers, so a builder reused for a second request doesn't alter
        // this one; getHeaders hands out this copy.
        this.headers = new Hashtable<>(builder.headers);
        this.requestXML = builder.requestXML;
        this.requestBody = builder.requestBody;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public Hashtable<String, String> getHeaders() {
        return headers;
    }

    public String getRequestXML() {
        return requestXML;
    }

    public Object getRequestBody() {
        return requestBody;
    }

    /**
     * Builds a WsgRequest; the default headers describe the device and carry the authorization.
     */
    public static class Builder {

        /**
         * Used only to derive the Host header; it is not combined with url here.
         */
        private String serverUrl;
        /**
         * GET unless requestType is called; the value is passed on as given, with no check.
         */
        private String requestType = "GET";
        private String url;
        private final Hashtable<String, String> headers = new Hashtable<>();
        private String requestXML;
        private Object requestBody;

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder requestType(String requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder requestXMl(String requestXML) {
            this.requestXML = requestXML;
            return this;
        }

        public Builder setRequestBody(Object requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        /**
         * Adds a header; a null name or value is skipped, as Hashtable takes no nulls.
         */
        public Builder addHeader(String name, String value) {
            // A later call with the same name replaces the earlier value, so call order decides
            // which header wins.
            if (name != null && value != null) {
                headers.put(name, value);
            }
            return this;
        }

        public Builder addHeaders(Map<String, String> extraHeaders) {
            if (extraHeaders != null) {
                // Each entry goes through addHeader, so null names or values are skipped and an
                // entry can override a default header added before.
                for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                    addHeader(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /**
         * Device headers plus "Host" taken from the server url.
         */
        public Builder addDefaultHeaders(DeviceProperties deviceProperties, String authorization,
                String userAgent) {
            addDefaultHeadersWithoutHost(deviceProperties, authorization, userAgent);
            // If the url has no host part, as with a relative path, getHost gives null and
            // addHeader skips it.
            if (!TextUtils.isEmpty(serverUrl)) {
                addHeader("Host", Uri.parse(serverUrl).getHost());
            }
            return this;
        }

        public Builder addDefaultHeadersWithoutHost(DeviceProperties deviceProperties,
                String authorization, String userAgent) {
            // Authorization and User-Agent are skipped when null, so a request can go out without
            // them.
            addHeader("Authorization", authorization);
            addHeader("User-Agent", userAgent);
            addHeader("Accept", "application/xml");
            // The three app headers are added only with device properties; a null from any getter
            // skips just that header.
            if (deviceProperties != null) {
                addHeader("X-SNCR-APP-ID", deviceProperties.getAppIdentifier());
                addHeader("X-SNCR-Client-Platform", deviceProperties.getClientPlatform());
                addHeader("X-SNCR-Client-Version", deviceProperties.getClientVersion());
            }
            return this;
        }

        public WsgRequest build() {
            return new WsgRequest(this);
        }
    }
}
