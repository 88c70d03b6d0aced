package com.zenrivio.ispsdk.config;

import com.zenrivio.ispsdk.csp.token.CspUrl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The endpoints of the SDK's services, keyed by service name, as CSP service discovery reports them.
 */
public final class URLConfig {

    private static final Map<String, CspUrl> URLS = new ConcurrentHashMap<>();

    private URLConfig() {
    }

    /** A later entry for the same service replaces the earlier one. */
    public static void setDiscoveryUrl(CspUrl cspUrl) {
        if (cspUrl != null && cspUrl.getMServiceName() != null) {
            URLS.put(cspUrl.getMServiceName(), cspUrl);
        }
    }

    /** The primary URL of the service, or else its secondary one; empty when discovery did not name it. */
    public static String getUrl(String serviceName) {
        CspUrl url = URLS.get(serviceName);
        if (url == null) {
            return "";
        }
        String primary = url.getMPrimaryUrl();
        if (primary != null && !primary.isEmpty()) {
            return primary;
        }
        return url.getMSecondaryUrl() != null ? url.getMSecondaryUrl() : "";
    }

    /** A named value of the service's additional parameters, or null. */
    public static Object getAdditionalParam(String serviceName, String paramName) {
        CspUrl url = URLS.get(serviceName);
        if (url == null || url.getMAdditionalParams() == null) {
            return null;
        }
        return url.getMAdditionalParams().get(paramName);
    }
}
