/*
 * Result object extending ApiResult that carries a custom policy string, extra information and a
 * stale flag, each stored and read through plain setters and getters.
 */
package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

public class GetCustomPolicyResult extends ApiResult {

    private String customPolicy;
    private String additionalInfo;
    /**
     * Set through setStale and read through isStale; stays false until set.
     */
    private boolean  isStale;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCustomPolicy() {
        return customPolicy;
    }

    public boolean isStale(){
        return isStale;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCustomPolicy(String customPolicy) {
        this.customPolicy = customPolicy;
    }

    public void setStale(boolean stale) {
        isStale = stale;
    }
}
