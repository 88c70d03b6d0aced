/*
 * Builds HTTP request header maps from client configuration, authentication storage and the user
 * account. The add methods write into a caller's map, while the create methods return new maps.
 * addCommonHeadersMap supplies the platform, identifier and feature-code headers that the other
 * builders reuse, and getLocalTimeZone formats the current UTC offset for the timezone header.
 */
package com.minonia.android.network;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import unnamed.ComposeUtils;

@Singleton
public class RequestHeaderBuilder {
    protected final AuthenticationStorage authenticationStorage;
    protected final UserAccount userAccount;
    protected Client client;
    /**
     * Held as a Provider, so a FeatureManager is obtained each time isFeatureCodeHeaderNeeded runs
     * rather than once at construction.
     */
    private Provider<FeatureManager> featureManagerProvider;
    private ApiConfigManager apiConfigManager;

    /**
     * Uses the current short-lived token for Authorization.
     */
    public void addDefaultDvHeaders(final Map<String, String> headersMap, final boolean isKeepAlive) {
        addDefaultDvHeaders(headersMap, isKeepAlive, getAuthorizationHeaderValue());
    }

    public void addDefaultDvHeaders(final Map<String, String> headersMap,
                                    final boolean isKeepAlive,
                                    final String authorizationHeaderValue) {
        // Common headers are written first; the later puts replace any value the map already had
        // for the same key.
        addCommonHeadersMap(headersMap);
        //DV REQUESTS
        headersMap.put(apiConfigManager.getHeaderAcceptName(),
                apiConfigManager.getHeaderAcceptValueDv());
        headersMap.put("Authorization", authorizationHeaderValue);
        if (isKeepAlive) {
            headersMap.put("Connection", "keep-alive");
        }
    }

    @Inject
    public RequestHeaderBuilder(final Client client,
                                final ApiConfigManager apiConfigManager,
                                final AuthenticationStorage authenticationStorage,
                                final UserAccount userAccount,
                                final Provider<FeatureManager> featureManagerProvider) {
        this.client = client;
        this.apiConfigManager = apiConfigManager;
        this.authenticationStorage = authenticationStorage;
        this.userAccount = userAccount;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Empty or null platform and identifier values are skipped, not written as empty headers; the
     * same map is returned so calls can be chained.
     */
    public Map<String, String> addCommonHeadersMap(final Map<String, String> headersMap) {
        String platform = client.getPlatform();
        if (!TextUtils.isEmpty(platform)) {
            headersMap.put("X-Client-Platform", platform);
        }

        String identifier = client.getIdentifier();
        if (!TextUtils.isEmpty(identifier)) {
            headersMap.put("X-Client-Identifier", identifier);
        }
        addFeatureCodeHeaderIfNeeded(headersMap);
        return headersMap;
    }

    /**
     * If the FeatureCode is available add it to the headers.
     *
     * @param headersMap
     *            - current headersMap
     */
    public void addFeatureCodeHeaderIfNeeded(final Map<String, String> headersMap) {
        // The header is written only when reporting is enabled and the account's feature code is
        // not empty.
        if (isFeatureCodeHeaderNeeded()) {
            String featureCode = userAccount.getFeatureCode();
            headersMap.put("Feature-Code", featureCode);
        }
    }

    public void addTimezoneHeader(final Map<String, String> headersMap) {
        String timezone = getLocalTimeZone();
        headersMap.put("X-Vault-Client-Timezone", timezone);
    }

    /**
     * Authorization is put before the common headers, which use different keys, so neither
     * overwrites the other.
     */
    public Map<String, String> createNabVoxRestApiRequestHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", getAuthorizationHeaderValue());
        addCommonHeadersMap(header);
        return header;
    }

    /**
     * Produces the same platform, identifier and feature-code headers as addCommonHeadersMap but
     * on a new map, with no Authorization header.
     */
    public Map<String, String> createNabVoxSyncRequestHeaders() {
        Map<String, String> header = new HashMap<>();
        String platform = client.getPlatform();
        if (!TextUtils.isEmpty(platform)) {
            header.put("X-Client-Platform", platform);
        }
        String identifier = client.getIdentifier();
        if (!TextUtils.isEmpty(identifier)) {
            header.put("X-Client-Identifier", identifier);
        }
        addFeatureCodeHeaderIfNeeded(header);
        return header;
    }

    /**
     * Media requests get JSON; all others get XML.
     */
    public String getAcceptHeader(final boolean isMediaRequest) {
        if (isMediaRequest) {
            return "application/json";
        } else {
            return "application/xml";
        }
    }

    /**
     * The token is placed inside quotes; by Java string concatenation, a null token appears as the
     * text null.
     */
    public String getAuthorizationHeaderValue() {
            return "NWB token=\"" + authenticationStorage.getShortLivedToken()
                    + "\" authVersion=\"1.0\"";
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Millisecond offset to hours and minutes. For +5:30, 19800000 ms gives 19800 s, minutes 19800
     * % 3600 / 60 = 30 and hours 5. For -3:30, minutes come out -30 and hours -3, hence the
     * Math.abs on the minutes. offsetInSeconds holds hours after the division.
     */
    public String getLocalTimeZone() {
        final TimeZone timeZone = getDefaultTimeZone();
        final long now = System.currentTimeMillis();
        final int offset = timeZone.getOffset(now);
        int offsetInSeconds = offset / 1000;
        final int offsetInMinutes = offsetInSeconds % 3600 / 60;
        offsetInSeconds /= 3600;
        String tz;
        // Non-negative hours get the "GMT+" text; negative hours get "GMT", with the sign coming
        // from the number.
        if (offsetInSeconds >= 0) {
            tz = ComposeUtils.concatIntString(offsetInSeconds, "GMT+");
        } else {
            tz = ComposeUtils.concatIntString(offsetInSeconds, "GMT");
        }
        // A whole-hour offset has no minutes part, so nothing is appended after the hours.
        if (offsetInMinutes != 0) {
            tz = ComposeUtils.buildTwoStrings(tz, ":").append(Math.abs(offsetInMinutes)).toString();
        }
        return tz;
    }

    /**
     * A FeatureManager is fetched from the provider on every call.
     */
    public boolean isFeatureCodeHeaderNeeded() {
        return featureManagerProvider.get().isReportingEnabled()
                && !userAccount.isFeatureCodeEmpty();
    }
}
