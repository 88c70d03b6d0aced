package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanConfig

/**
 * Config for the scan of all installed apps.
 */
internal class ScanAllInstalledAppsConfig : ScanConfig {

    /**
     * When false, doesn't query cloud engine for reputation data. Use this method to disable creating cloud engine connection.
     */
    override fun useCloudCache(): Boolean {
        // Always true; the scan queries the cloud engine for reputation data.
        return true
    }
}
