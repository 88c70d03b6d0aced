/*
 * Pairs a service level name with an upload limit in KB, both read by Gson from JSON.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class ServiceLevelUploadSizeLimit {

    @SerializedName("serviceLevel")
    private String serviceLevel = "";

    /**
     * The default 20971520 equals 20 × 1024 × 1024.
     */
    @SerializedName("uploadLimitKb")
    private long uploadLimitKb = 20971520L;

    public ServiceLevelUploadSizeLimit() {
    }

    public String getServiceLevel() {
        // Maps a null name, whether from a JSON null or from setServiceLevel(null), to "".
        // toString prints the raw field, so it can still show null.
        return serviceLevel != null ? serviceLevel : "";
    }

    public long getUploadLimitKb() {
        return uploadLimitKb;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public void setUploadLimitKb(long uploadLimitKb) {
        this.uploadLimitKb = uploadLimitKb;
    }

    @Override
    public String toString() {
        return "ServiceLevelUploadSizeLimit [ serviceLevel = " +
                serviceLevel + ", uploadLimitKb = " + uploadLimitKb + "]";
    }
}
