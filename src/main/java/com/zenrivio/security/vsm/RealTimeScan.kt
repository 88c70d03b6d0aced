package com.zenrivio.security.vsm

/**
 * The type argument for every method here is expected to be one of the constants in the companion
 * object.
 */
interface RealTimeScan {
    /**
     * enable real time scan of the given type
     */
    fun enable(type: String?)

    /**
     * disable real time scan of the given type
     */
    fun disable(type: String?)

    /**
     * check real time scan status of the given type
     *
     * @return true if real time scan is enabled, false otherwise
     */
    fun isEnabled(type: String?): Boolean

    /**
     * setting the observer for watching scan progress
     */
    fun setScanObserver(type: String?, observer: ScanObserver?)

    /**
     * setting the ScanStrategy for scanning
     */
    fun setScanStrategy(strategy: ScanStrategy?)

    companion object {
        // The file and package scan types are plain strings, so a typo compiles and names a type
        // no other code uses.
        const val REAL_TIME_SCAN_FILE: String = "oas_file_scan"
        const val REAL_TIME_SCAN_PACKAGE: String = "oas_package_scan"
    }
}
