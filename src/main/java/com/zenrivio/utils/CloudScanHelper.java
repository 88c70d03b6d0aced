package com.zenrivio.utils;

import android.content.Context;

/**
 * Tracks the cloud part of a device scan for the scan tile's progress bar. Stand-in: the
 * reputation cloud is a server and is not rebuilt here, so there is never anything left to wait
 * for; once tracking started the cloud part counts as done.
 */
public final class CloudScanHelper {

    private static final CloudScanHelper INSTANCE = new CloudScanHelper();

    private volatile boolean tracking;

    private CloudScanHelper() {
    }

    public static CloudScanHelper getInstance() {
        return INSTANCE;
    }

    /** Starts following the cloud answers of the running scan. */
    public void startTracking(Context context) {
        tracking = true;
    }

    /** Share of the cloud answers received, 0 to 1 (1 once tracking: no answers are pending). */
    public float getProgress() {
        return tracking ? 1f : 0f;
    }
}
