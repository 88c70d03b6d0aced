package com.telteno.ufo.config;

/**
 * Limits of the scanning engine. Idle scans skip files larger than the idle size limit (their
 * verdict is IDLE_SCAN_SIZE_LIMIT_EXCEEDED); other scans read files of any size.
 */
public final class Configuration {
    private static final long DEFAULT_IDLE_SIZE_LIMIT = 100L * 1024 * 1024;

    private final long idleSizeLimit;

    public Configuration(long idleSizeLimit) {
        this.idleSizeLimit = idleSizeLimit;
    }

    public static Configuration getDefault() {
        return new Configuration(DEFAULT_IDLE_SIZE_LIMIT);
    }

    public long getIdleSizeLimit() {
        return idleSizeLimit;
    }
}
