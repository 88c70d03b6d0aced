package com.zenrivio.csp.internal.constants;

/**
 * Build-time switches of the CSP client. INSTRU_FLAG and INSTRU_FREQUENCY are the defaults that
 * instrumentation settings from the policy overwrite at run time.
 */
public final class BuildConfig {
    /** Bit mask of LogUtils levels that are sent to the cloud log; 0 sends none. */
    public static final int CLOUD_LOGGING = 0;
    /** Non-zero enables local logging. */
    public static final int LOG_FLAG = 1;
    /** Whether the common host serves all CSP servers. */
    public static final boolean COMMONHOST_FLAG = false;
    /** Whether API instrumentation is collected. */
    public static boolean INSTRU_FLAG = false;
    /** Instrumentation upload frequency, in hours. */
    public static int INSTRU_FREQUENCY = 24;

    private BuildConfig() {
    }
}
