package com.zenrivio.mc.data;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The memory cleaner's configuration ("mc.cfg").
 */
public final class MemorySettings {

    public static final String STORE = "mc.cfg";

    private static final String KEY_USAGE_THRESHOLD = "usage_threshold";
    private static final int DEFAULT_USAGE_THRESHOLD = 80;

    private MemorySettings() {
    }

    /** Memory use in percent from which the assistant reminds to clean memory. */
    public static int getUsageThreshold(Context context) {
        return new BrandingStore(context, STORE).getInt(KEY_USAGE_THRESHOLD, DEFAULT_USAGE_THRESHOLD);
    }
}
