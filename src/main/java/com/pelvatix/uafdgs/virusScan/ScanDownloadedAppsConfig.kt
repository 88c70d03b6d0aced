package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanConfig

/**
 * Config for the downloaded apps scan.
 */
internal class ScanDownloadedAppsConfig : ScanConfig {

    /**
     * When false, doesn't query cloud engine for reputation data. Use this method to disable creating cloud engine connection.
     */
    override fun useCloudCache(): Boolean {
        // Always true; reputation data comes from the cloud engine.
        return true
    }
}
