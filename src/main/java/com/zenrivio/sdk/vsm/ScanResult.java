/*
 * Exposes the threat, a category and extra values by key, with constants for category codes, meta
 * keys and cloud scan outcomes.
 */
package com.zenrivio.sdk.vsm;

/**
 * The result of scanning one source.
 */
public interface ScanResult {
    int CATEGORY_CLEAN = 0x00;
    int CATEGORY_RISKY = 0x01;
    int CATEGORY_UNSPECIFIED = 0x02;

    String APP_SCAN_HASH = "com.security.mcafee.app.scan.hash";
    String CLOUD_SCAN_ERROR = "com.security.intel.cloud.scan.error.code";

    /**
     * Cloud scan outcome codes: zero for success, and each negative value a distinct failure.
     */
    int CLOUD_SCAN_SUCCEED = 0;
    int CLOUD_SCAN_ERROR_NO_VALID_RESPONSE = -1;
    int CLOUD_SCAN_ERROR_NO_NETWORK = -2;
    int CLOUD_SCAN_ERROR_COLLECT_SIGNATURE_FAILED = -3;
    int CLOUD_SCAN_ERROR_CONNECT_TIMEOUT = -4;
    int CLOUD_SCAN_ERROR_PARSE_RESPONSE_FAILED = -5;

    /** The threat found, or null when clean. */
    Threat getThreat();

    int getCategory();

    Object getMeta(String key);
}
