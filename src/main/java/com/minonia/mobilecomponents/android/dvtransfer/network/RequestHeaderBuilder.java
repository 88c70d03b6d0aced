/*
 * Assembles HTTP request headers for the service from client settings in DvtConfigurable. It can
 * write them either into a Map or onto an OkHttp Request.Builder. Each public method builds a
 * different header set, and each adds client identity headers only when their values are
 * non-empty. Authorization is built from a share token when one is given and otherwise from the
 * short-lived token. Feature-Code is added only when the "featureCodeReporting" feature is enabled
 * and a feature code is configured.
 */
package com.minonia.mobilecomponents.android.dvtransfer.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpElement;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;

import unnamed.ComposeUtils;

@Singleton
public class RequestHeaderBuilder {

    private DvtConfigurable dvtConfigurable;
    private FeatureManager featureManager;

    @Inject
    public RequestHeaderBuilder(DvtConfigurable dvtConfigurable,
                                FeatureManager featureManager) {
        this.dvtConfigurable = dvtConfigurable;
        this.featureManager = featureManager;
    }

    /**
     * Mutates and returns the caller's map, and put replaces any entries the caller already had
     * under these names.
     */
    private Map<String, String> addCommonHeadersMap(Map<String, String> headersMap) {
        String clientPlatform = dvtConfigurable.getClientPlatform();
        if (!TextUtils.isEmpty(clientPlatform)) {
            headersMap.put("X-Client-Platform", clientPlatform);
        }
        String clientIdentifier = dvtConfigurable.getClientIdentifier();
        if (!TextUtils.isEmpty(clientIdentifier)) {
            headersMap.put("X-Client-Identifier", clientIdentifier);
        }
        String userAgent = dvtConfigurable.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headersMap.put("User-Agent", userAgent);
        }

        addFeatureCodeHeaderIfNeeded(headersMap);

        return headersMap;
    }

    private void addFeatureCodeHeaderIfNeeded(Map<String, String> headersMap) {
        if (isFeatureCodeHeaderNeeded()) {
            headersMap.put("Feature-Code", dvtConfigurable.getFeatureCode());
        }
    }

    private boolean isFeatureCodeHeaderNeeded() {
        // The feature flag is checked first, so the feature code is read for its emptiness only
        // when reporting is enabled.
        return featureManager.isEnabled(new FeatureIdentifier("featureCodeReporting")) && !dvtConfigurable.getFeatureCode().isEmpty();
    }

    /**
     * Request.Builder.addHeader appends rather than replaces, so a builder that already carries
     * any of these names ends up with duplicate headers.
     */
    public void addCommonClientHeaders(Request.Builder requestBuilder,
                                       String shareToken) {
        String clientPlatform = dvtConfigurable.getClientPlatform();
        if (!TextUtils.isEmpty(clientPlatform)) {
            requestBuilder.addHeader("X-Client-Platform", clientPlatform);
        }
        String clientIdentifier = dvtConfigurable.getClientIdentifier();
        if (!TextUtils.isEmpty(clientIdentifier)) {
            requestBuilder.addHeader("X-Client-Identifier", clientIdentifier);
        }
        String userAgent = dvtConfigurable.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            requestBuilder.addHeader("User-Agent", userAgent);
        }
        requestBuilder.addHeader("Accept", "application/vnd.bridato.dv-1.24+xml");
        // A null or empty shareToken falls back to the configured short-lived token.
        requestBuilder.addHeader("Authorization", getAuthorizationHeaderValueWithDefaults(shareToken));

        addFeatureCodeHeaderIfNeeded(requestBuilder);
    }

    private void addFeatureCodeHeaderIfNeeded(Request.Builder requestBuilder) {
        if (isFeatureCodeHeaderNeeded()) {
            requestBuilder.addHeader("Feature-Code", dvtConfigurable.getFeatureCode());
        }
    }

    public void addDefaultDvHeaders(Map<String, String> headers,
            boolean keep_alive,
            boolean useJson) {
        // Uses the short-lived token; the overload below takes an explicit value.
        String authToken = getAuthorizationHeaderValue();
        addDefaultDvHeaders(headers, keep_alive, authToken, useJson);
    }

    public void addDefaultDvHeaders(Map<String, String> headers,
            boolean keep_alive,
            String authToken,
            boolean useJson) {
        // Common headers go in first and Accept after, so the final Accept depends only on
        // useJson: the 1.29 JSON type when true, the 1.24 XML type when false.
        addCommonHeadersMap(headers);
        headers.put("Accept", "application/vnd.bridato.dv-1.24+xml");
        if(!useJson) {
            headers.put("Accept", "application/vnd.bridato.dv-1.24+xml");
        } else {
            headers.put("Accept", "application/vnd.bridato.dv-1.29+json");
        }
        headers.put("Authorization", authToken);
        // When keep_alive is false, nothing is written, so a Connection entry the caller already
        // put stays as it was.
        if (keep_alive) {
            headers.put("Connection", "keep-alive");
        }
    }

    public String getAuthorizationHeaderValue() {
       // A short-lived token "abc" yields NWB token="abc" authVersion="1.0".
       return ComposeUtils.concatThreeStrings("NWB token=\"", dvtConfigurable.getShortLivedToken(), "\" authVersion=\"1.0\"");
    }

    public String getAuthorizationHeaderValue(String shareToken) {
        return ComposeUtils.concatThreeStrings("NWB token=\"", shareToken, "\" authVersion=\"1.0\"");
    }

    public String getAuthorizationHeaderValueWithDefaults(String shareToken) {
      if (TextUtils.isEmpty(shareToken)) {
        return getAuthorizationHeaderValue();
      } else {
        return getAuthorizationHeaderValue(shareToken);
      }
    }

    public Map<String, String> createContentManagementRequestHeaders() {
        // LinkedHashMap keeps headers in insertion order: common headers, then Accept,
        // content-type and Authorization.
        Map<String, String> headers = new LinkedHashMap<>();
        addCommonHeadersMap(headers);
        headers.put("Accept", "application/vnd.bridato.dv-1.24+xml");
        headers.put("content-type", "application/vnd.bridato.dv-1.0+xml");
        headers.put("Authorization", getAuthorizationHeaderValue());
        return headers;
    }

    public Map<String, String> createGetContentRequestHeaders(HttpRequestData httpRequestData) {
        HashMap<String, String> headers = new HashMap<>();

        // Copied from the request data first; if two elements share a key, the later one wins.
        for (HttpElement header : httpRequestData.getHeaders()) {
            headers.put(header.getKey(), header.getValueAsString());
        }

        // Written after the copy, so it overrides any Authorization header the request data
        // carried.
        headers.put("Authorization", getAuthorizationHeaderValueWithDefaults(httpRequestData.getShareToken()));

        addFeatureCodeHeaderIfNeeded(headers);

        return headers;
    }

    @NonNull
    public Map<String, String> createTrashCanRequestHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", getAuthorizationHeaderValue());
        headers.put("Accept", "application/vnd.bridato.dv-1.24+xml");
        headers.put("Connection", "keep-alive");
        addFeatureCodeHeaderIfNeeded(headers);
        return headers;
    }
}
