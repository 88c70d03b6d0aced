package com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.tbcloudservice;

import android.content.Context;

/**
 * What the ad and tracker blocker service needs to reach the cloud: the application context and
 * the user's ids.
 */
public class ATBServiceParams {
    private final Context context;
    private final String userId;
    private final String provisionId;

    public ATBServiceParams(Context context, String userId, String provisionId) {
        this.context = context.getApplicationContext();
        this.userId = userId;
        this.provisionId = provisionId;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public String getProvisionId() {
        return provisionId;
    }
}
