package com.zenrivio.sdk.scan

/**
 * The parts a device scan is made of.
 */
enum class Scanner {
    /** The update of the malware signatures (DAT) before the scan. */
    VSM_DAT,
    /** The malware scan of apps and files. */
    VSM,
    /** The check of the Wi-Fi network. */
    WIFI
}
