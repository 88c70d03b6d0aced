/*
 * Carries the ATB preference request in three Gson-mapped fields that the caller fills through the
 * setters. Gson writes each field under its @SerializedName key when the object is sent as the
 * request body.
 */
package com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.mmscloudservice;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the ATB preference call: the flag (1 enabled, 0 disabled) with the user's ids.
 */
public class RequestModel {

    /**
     * This field stays 0 until setAdBlocker is called, so a request whose flag was never set sends
     * the disabled value.
     */
    @SerializedName("ad_blocker")
    private int adBlocker;

    @SerializedName("provision_id")
    private String provisionId;

    @SerializedName("user_id")
    private String userId;

    public int getAdBlocker() {
        return adBlocker;
    }

    public void setAdBlocker(int adBlocker) {
        this.adBlocker = adBlocker;
    }

    public String getProvisionId() {
        return provisionId;
    }

    public void setProvisionId(String provisionId) {
        this.provisionId = provisionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
