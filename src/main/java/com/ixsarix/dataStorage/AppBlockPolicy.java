package com.ixsarix.dataStorage;

import android.content.Context;

/** Whether a policy pushed to the device has blocked the app's anti-theft settings. */
public final class AppBlockPolicy {

    private AppBlockPolicy() {
    }

    public static boolean isAppBlocked(Context context) {
        return PolicyManager.getInstance(context).isAppBlocked();
    }
}
