package com.zenrivio.data.manager;

import android.content.Context;
import android.os.Build;

/**
 * Access to the system's per-app network statistics, which the data usage screens read.
 */
public final class UsageManager {

    private static volatile UsageManager sInstance;

    private final Context mContext;

    private UsageManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static UsageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UsageManager.class) {
                if (sInstance == null) {
                    sInstance = new UsageManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * True when the device offers network statistics per app (Android M and later).
     */
    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mContext.getSystemService(Context.NETWORK_STATS_SERVICE) != null;
    }
}
