/*
 * A scan configuration whose only setting turns the cloud cache on.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanConfig

class AppScanConfig : ScanConfig {

    override fun useCloudCache(): Boolean {
        return true
    }
}
