package com.zenrivio.mc.data;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The memory cleaner's state kept in its store ("mc.cfg"): when memory was last cleaned.
 */
public final class McStorage {

    private static final String KEY_LAST_SCAN_TIME = "last_scan_time";

    private McStorage() {
    }

    /** The time of the last memory clean, 0 when there was none yet. */
    public static long getLastScanTime(Context context) {
        return new BrandingStore(context, MemorySettings.STORE).getLong(KEY_LAST_SCAN_TIME, 0L);
    }

    public static void setLastScanTime(Context context, long time) {
        new BrandingStore(context, MemorySettings.STORE).edit().putLong(KEY_LAST_SCAN_TIME, time).commit();
    }
}
