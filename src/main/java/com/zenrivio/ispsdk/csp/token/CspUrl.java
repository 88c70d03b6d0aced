/*
 * Gson fills the four private fields from the discovery reply by their JSON names; URLConfig
 * stores these objects by service name.
 */
package com.zenrivio.ispsdk.csp.token;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One service endpoint of the CSP application info.
 */
public class CspUrl {

    /**
     * A null name makes URLConfig skip the entry.
     */
    @SerializedName("service_name")
    private String mServiceName;

    @SerializedName("primary_url")
    private String mPrimaryUrl;

    @SerializedName("secondary_url")
    private String mSecondaryUrl;

    @SerializedName("additional_params")
    private Map<String, Object> mAdditionalParams;

    public String getMServiceName() {
        return mServiceName;
    }

    public String getMPrimaryUrl() {
        return mPrimaryUrl;
    }

    /**
     * URLConfig keeps the object itself, so changing a URL here after storing changes what it
     * returns for that service.
     */
    public void setMPrimaryUrl(String primaryUrl) {
        mPrimaryUrl = primaryUrl;
    }

    public String getMSecondaryUrl() {
        return mSecondaryUrl;
    }

    public void setMSecondaryUrl(String secondaryUrl) {
        mSecondaryUrl = secondaryUrl;
    }

    public Map<String, Object> getMAdditionalParams() {
        return mAdditionalParams;
    }
}
