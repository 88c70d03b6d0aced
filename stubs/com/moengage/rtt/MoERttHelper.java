// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// Real-time triggers of the SDK; a sync records when it ran (nothing to fetch: not rebuilt).
package com.moengage.rtt;

import android.content.Context;

public final class MoERttHelper {

    public static final MoERttHelper INSTANCE = new MoERttHelper();

    private volatile long lastSyncTime;

    private MoERttHelper() {
    }

    public void syncTriggers(Context context) {
        lastSyncTime = System.currentTimeMillis();
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }
}
