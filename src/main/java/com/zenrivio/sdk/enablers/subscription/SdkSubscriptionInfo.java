package com.zenrivio.sdk.enablers.subscription;

import android.os.Bundle;

/**
 * The state of one named subscription, with its details as key-value pairs.
 */
public class SdkSubscriptionInfo {

    private final String mName;
    private final Bundle mDetails;

    public SdkSubscriptionInfo(String name, Bundle details) {
        mName = name;
        mDetails = details != null ? details : new Bundle();
    }

    public String getName() {
        return mName;
    }

    public Bundle getDetails() {
        return mDetails;
    }
}
