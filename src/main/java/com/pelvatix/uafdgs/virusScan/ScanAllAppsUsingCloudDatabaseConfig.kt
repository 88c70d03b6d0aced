package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanConfig

/**
 * Config for the cloud database scan of all apps.
 */
internal class ScanAllAppsUsingCloudDatabaseConfig : ScanConfig {

    /**
     * When false, doesn't query cloud engine for reputation data. Use this method to disable creating cloud engine connection.
     */
    override fun useCloudCache(): Boolean {
        // Always true, so reputation data is taken from the cloud engine.
        return true
    }
}
