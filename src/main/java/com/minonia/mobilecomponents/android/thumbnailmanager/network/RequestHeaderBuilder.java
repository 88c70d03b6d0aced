/*
 * Builds the HTTP headers shared by thumbnail network requests, reading client platform,
 * identifier, user agent, feature code and a fallback short-lived token from the injected
 * ThumbnailConfigurable. addCommonClientHeaders is the entry point: it fills an OkHttp
 * Request.Builder and takes the Authorization value from the overloads below, which callers may
 * also use on their own.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.network;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;

import unnamed.ComposeUtils;

@Singleton
public class RequestHeaderBuilder {

    /**
     * Source of every configurable header value; it is read again on each call, so changes to the
     * configuration show up in the next request.
     */
    private final ThumbnailConfigurable thumbnailConfigurable;

    @Inject
    public RequestHeaderBuilder(ThumbnailConfigurable thumbnailConfigurable) {
        this.thumbnailConfigurable = thumbnailConfigurable;
    }

    /**
     * Platform, identifier and user agent are added only when their configured value is non-empty,
     * while Accept and Authorization are added every time. OkHttp's addHeader appends rather than
     * replaces, so calling this twice on one builder duplicates each header.
     */
    public void addCommonClientHeaders(Request.Builder builder, String accessToken) {
        final String clientPlatform = thumbnailConfigurable.getClientPlatform();
        if (!TextUtils.isEmpty(clientPlatform)) {
            builder.addHeader("X-Client-Platform", clientPlatform);
        }

        final String clientIdentifier = thumbnailConfigurable.getClientIdentifier();
        if (!TextUtils.isEmpty(clientIdentifier)) {
            builder.addHeader("X-Client-Identifier", clientIdentifier);
        }

        final String userAgent = thumbnailConfigurable.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }

        builder.addHeader("Accept", "application/vnd.bridato.dv-1.14+xml");
        builder.addHeader("Authorization", getAuthorizationHeaderValueWithDefaults(accessToken));
        addFeatureCodeHeaderIfNeeded(builder);
    }

    /**
     * Feature-Code is sent only when the configured feature code is non-empty.
     */
    private void addFeatureCodeHeaderIfNeeded(Request.Builder builder) {
        if (isFeatureCodeHeaderNeeded()) {
            builder.addHeader("Feature-Code", thumbnailConfigurable.getFeatureCode());
        }
    }

    private boolean isFeatureCodeHeaderNeeded() {
        return !thumbnailConfigurable.getFeatureCode().isEmpty();
    }


    /**
     * A null or empty access token falls back to the configured short-lived token, so the header
     * value is built even when the caller has no token.
     */
    public String getAuthorizationHeaderValueWithDefaults(String accessToken) {
        if(TextUtils.isEmpty(accessToken)) {
            return getAuthorizationHeaderValue();
        } else {
            return getAuthorizationHeaderValue(accessToken);
        }
    }

    public String getAuthorizationHeaderValue() {
        // The token is placed between the fixed NWB token prefix and the authVersion suffix, the
        // same format as the overload below.
        return ComposeUtils.concatThreeStrings("NWB token=\"", thumbnailConfigurable.getShortLivedToken(), "\" authVersion=\"1.0\"");
    }

    public String getAuthorizationHeaderValue(String accessToken) {
        return ComposeUtils.concatThreeStrings("NWB token=\"", accessToken, "\" authVersion=\"1.0\"");
    }
}
