package com.pelvatix.uafdgs.virusScan

import android.os.Environment
import com.zenrivio.security.vsm.content.ScanApplications
import com.zenrivio.security.vsm.content.ScanCombination
import com.zenrivio.security.vsm.content.ScanPath
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.utils.Utils

/**
 * Sources are external storage, the path from scanRemovableStorage, and applications.
 */
internal class ScanRootDirectoryAndAllAppsUsingCloudDatabaseSources : ScanCombination {

    /**
     * Implement this method to return the determined sources which need to be scanned.
     * @see ScanApplications
     * @see ScanPath
     * @return the determined sources
     */
    override val sources: MutableCollection<ScanSource>? get() {
        // A set, so equal sources are stored once if both paths are the same.
        val sources = mutableSetOf<ScanSource>()
        sources.add(ScanPath(Environment.getExternalStorageDirectory().path))
        sources.add(ScanPath(Utils.scanRemovableStorage(UnifiedDigitalSecureImpl.context)))
        // Applications are added as ScanApplications(false).
        sources.add(ScanApplications(false))
        return sources
    }
}
