/*
 * Turns on the cloud cache option for path scans by returning true.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanConfig

internal class ScanPathConfig : ScanConfig {

    override fun useCloudCache(): Boolean {
        return true
    }
}
