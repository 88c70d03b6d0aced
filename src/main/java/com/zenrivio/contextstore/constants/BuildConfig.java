package com.zenrivio.contextstore.constants;

/**
 * Build switches of the context store library.
 */
public class BuildConfig {

    /** Logging is on by default when not 0; the log flag file overrides it. */
    public static int LOG_FLAG = 0;
}
