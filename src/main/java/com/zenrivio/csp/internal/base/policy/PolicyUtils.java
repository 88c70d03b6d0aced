package com.zenrivio.csp.internal.base.policy;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.concurrent.ConcurrentHashMap;

/** Helpers that read values out of a CSP app policy. */
public final class PolicyUtils {
    private static final String TAG = "PolicyUtils";

    private PolicyUtils() {
    }

    /**
     * Parses a policy element of the form "name:value,name:value" (';' is accepted as a separator
     * too) into a map of integer values. Entries whose value is not a number are skipped. A null or
     * empty element gives null.
     */
    public static ConcurrentHashMap<String, Integer> parsePolicyElementForAppAndFillMap(String element) {
        if (element == null || element.trim().isEmpty()) {
            return null;
        }
        ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<String, Integer>();
        for (String pair : element.split("[,;]")) {
            int sep = pair.indexOf(':');
            if (sep <= 0) {
                continue;
            }
            String key = pair.substring(0, sep).trim();
            String value = pair.substring(sep + 1).trim();
            try {
                map.put(key, Integer.valueOf(value));
            } catch (NumberFormatException e) {
                Tracer.e(TAG, "Invalid policy value for " + key + ": " + value);
            }
        }
        return map;
    }

    /**
     * The server-down TTL, in seconds, from the general settings of the app's policy (cache, then
     * the shipped default). 0 when no policy is found.
     */
    public static long getServerDownTTL(Context context, String appId, CspComponent parent) {
        CspPolicyClientV2 policyClient = new CspPolicyClientV2(context, false);
        policyClient.setParent(parent);
        CspPolicyInfo policyInfo = policyClient.getSerializedPolicy(appId, PolicyLookup.cacheThenDefault);
        if (policyInfo == null || policyInfo.getPolicy() == null
                || policyInfo.getPolicy().getGeneralSettings() == null) {
            return 0;
        }
        return policyInfo.getPolicy().getGeneralSettings().getServerDownTTL();
    }
}
