package com.zenrivio.sdk.vsm;

/**
 * Options of a scan.
 */
public interface ScanConfig {
    /** Whether cloud results cached earlier may be used. */
    boolean useCloudCache();
}
