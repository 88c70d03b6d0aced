package com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.mmscloudservice;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the ATB preference call: whether the cloud stored the preference.
 */
public class ResponseModel {

    @SerializedName("success")
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
