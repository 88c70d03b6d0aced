package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanStrategy
import com.zenrivio.security.vsm.content.ScanSource

/**
 * Strategy for the cloud database scan of the root directory and all apps.
 */
internal class ScanRootDirectoryAndAllAppsUsingCloudDatabaseStrategy : ScanStrategy {

    /**
     * Implement this method to return the determined strategy on a scan source.
     * @param source - scan source
     * @return the determined strategy, -1 for every source
     */
    override fun getTechnology(source: ScanSource?): Int {
        // Returns -1 for every source, where the other strategies return 1.
        return -1
    }
}
