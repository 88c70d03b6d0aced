package com.zenrivio.csp.internal.base.policy;

import com.zenrivio.csp.internal.base.database.ICspDatabaseCacheItem;

/** A cached policy row, held as the policy info read from it. */
public class CspPolicyCspDatabaseCacheItem implements ICspDatabaseCacheItem {
    private final CspPolicyInfo cspPolicyInfo;

    public CspPolicyCspDatabaseCacheItem(CspPolicyInfo cspPolicyInfo) {
        this.cspPolicyInfo = cspPolicyInfo;
    }

    public CspPolicyInfo getCspPolicyInfo() {
        return cspPolicyInfo;
    }
}
