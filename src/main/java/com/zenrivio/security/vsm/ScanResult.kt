package com.zenrivio.security.vsm

interface ScanResult {

    /**
     * The category codes and the cloud error codes are separate number spaces; zero means clean in
     * one and success in the other.
     */
    companion object {

        /**
         * clean file
         */
        const val CATEGORY_CLEAN = 0x00

        /**
         * harmful
         */
        const val CATEGORY_RISKY = 0x01

        /**
         * can not be determined
         */
        const val CATEGORY_UNSPECIFIED = 0x02

        // -----------------------------------------------------------------------
        // meta data
        //

        /**
         * compute hash of applications during the scanning
         */
        const val APP_SCAN_HASH = "com.security.mcafee.app.scan.hash"

        /**
         * The result of the cloud scan execution
         */
        const val CLOUD_SCAN_ERROR = "com.security.intel.cloud.scan.error.code"

        /**
         * Succeed to execute cloud scan
         */
        const val CLOUD_SCAN_SUCCEED = 0

        /**
         * No network connection for executing cloud scan
         */
        const val CLOUD_SCAN_ERROR_NO_NETWORK = -2

        /**
         * Failed to collection signatures for scan item
         */
        const val CLOUD_SCAN_ERROR_COLLECT_SIGNATURE_FAILED = -3

        /**
         * Connect to cloud module timeout
         */
        const val CLOUD_SCAN_ERROR_CONNECT_TIMEOUT = -4

        /**
         *  Response return by the cloud scan module is not points to the requested file
         */
        const val CLOUD_SCAN_ERROR_PARSE_RESPONSE_FAILED = -5

        /**
         * No valid response can be send to the browser
         */
        const val CLOUD_SCAN_ERROR_NO_VALID_RESPONSE = -1
    }

    /**
     * reference of the threat, return null if the scan result is not risky or
     * the risky target is not a app or file (e.g. installed applications, apk file, dex/dey file)
     */
    val threat: Threat?

    /**
     * scan category, by default, it will have the following values:
     * - [.CATEGORY_CLEAN], when no threat is identified
     * - [.CATEGORY_RISKY], when threat/risk is identified
     * - [.CATEGORY_UNSPECIFIED], when the target is failed to scan or can not be scanned
     *
     */
    val category: Int

    /**
     * get detail information
     *
     * @param key meta data key
     */
    fun getMeta(key: String?): Any?
}
