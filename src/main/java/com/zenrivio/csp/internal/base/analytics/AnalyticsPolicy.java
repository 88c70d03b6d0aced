/*
 * Caches one serialized policy per application id and answers event-policy lookups from it. On a
 * cache miss the policy is fetched through CspPolicyClientV2, and only a non-null policy is
 * stored. refresh evicts an entry so the next lookup fetches it again. A fair lock that is static,
 * and so shared by every instance, guards both the lookup and the eviction.
 */
package com.zenrivio.csp.internal.base.analytics;

import android.content.Context;

import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.CspPolicySerializer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class AnalyticsPolicy {
    private HashMap<String, CspPolicySerializer> appIdToPolicy = new HashMap<>();
    private Context context;
    /**
     * Static, so lookups through separate instances also wait on one another, even though each
     * instance has its own map.
     */
    private static ReentrantLock lock = new ReentrantLock(true);

    public AnalyticsPolicy(Context context2) {
        this.context = context2;
    }

    public EventPolicy getFilterPolicy(String appID, String eventType) {
        // An invalid application id or event type returns null without taking the lock.
        if (!CoreUtils.isAppIdValid(appID) || !StringUtils.isValidString(eventType)) {
            return null;
        }
        lock.lock();
        try {
            CspPolicySerializer policySerializer = (CspPolicySerializer) this.appIdToPolicy.get(appID);
            if (policySerializer == null) {
                // The fixed application id is fetched with PolicyLookup.cacheThenDefault, and
                // every other id with PolicyLookup.cache. A failed fetch is not cached, so it is
                // retried on the next call.
                CspPolicyInfo cspPolicyInfo = new CspPolicyClientV2(this.context, false, true).getSerializedPolicy(appID, "e4924ad0-c513-11e3-be43-ef8523d0c858".equalsIgnoreCase(appID) ? PolicyLookup.cacheThenDefault : PolicyLookup.cache);
                if (!(cspPolicyInfo == null || cspPolicyInfo.getPolicy() == null)) {
                    policySerializer = cspPolicyInfo.getPolicy();
                    this.appIdToPolicy.put(appID, policySerializer);
                }
            }
            if (policySerializer == null) {
                return null;
            }
            return policySerializer.getEventPolicy(eventType);
        } finally {
            lock.unlock();
        }
    }

    public EventPolicy getUploadPolicy(String appID, String eventType) {
        // Tries the app's own policy first, then falls back to the policy for the fixed
        // application id for the same event type. The result is null only when both are missing.
        EventPolicy eventPolicy = getFilterPolicy(appID, eventType);
        if (eventPolicy != null) {
            return eventPolicy;
        }
        return getFilterPolicy("e4924ad0-c513-11e3-be43-ef8523d0c858", eventType);
    }

    public void refresh(String appID) {
        // Null or empty ids are ignored. Evicting an id that is not cached does nothing.
        if (appID != null && !appID.isEmpty()) {
            lock.lock();
            try {
                if (this.appIdToPolicy.containsKey(appID)) {
                    this.appIdToPolicy.remove(appID);
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
