package com.zenrivio.solnovik.internal.constants;

/**
 * Build flags of the analytics SDK.
 */
public class BuildConfig {

    // Log level used when no log flag file is present; 0 keeps logging off.
    public static int LOG_FLAG = 0;
}
