package com.zenrivio.bp.messaging.internal.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the messaging platform logs: in a debuggable build of the app.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static boolean isLogEnabled(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
