/*
 * Supplies the scan engine with a fixed technology choice: 1 for any source, including null.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanStrategy
import com.zenrivio.security.vsm.content.ScanSource

internal class ScanAllInstalledAppsStrategy : ScanStrategy {
    /**
     * Requests scan technology 1 for every source.
     */
    override fun getTechnology(source: ScanSource?): Int {
        return 1
    }
}
