package com.zenrivio.security.vsm

/**
 * ScanConfig - used for passing additional configuration to VSM before performing cloud scan.
 *
 */
interface ScanConfig {
    /**
     * true to indicate that the on-device cloud cache should be used or
     * false to indicate that the on-device cloud cache should not be used.
     */
    fun useCloudCache(): Boolean
}
