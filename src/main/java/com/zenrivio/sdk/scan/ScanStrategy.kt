package com.zenrivio.sdk.scan

/**
 * Which scanners a device scan runs.
 */
enum class ScanStrategy {
    /** No scan. */
    NONE,
    /** Signature update and malware scan. */
    SCAN_AV,
    /** Wi-Fi check, signature update and malware scan of apps. */
    SCAN_WIFI_AVAPP,
    /** Wi-Fi check, signature update and the full malware scan. */
    SCAN_ALL
}
