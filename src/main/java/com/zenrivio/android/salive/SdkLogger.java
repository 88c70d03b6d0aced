package com.zenrivio.android.salive;

import com.zenrivio.android.debug.McLog;

/**
 * Log output of the SiteAdvisor live SDK classes, under one tag.
 */
final class SdkLogger {
    private static final String TAG = "SALive";

    private SdkLogger() {
    }

    static void error(final String message, final Throwable t) {
        McLog.INSTANCE.e(TAG, t, message);
    }
}
