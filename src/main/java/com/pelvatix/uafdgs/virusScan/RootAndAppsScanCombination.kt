/*
 * Lists the sources for a storage-and-apps scan: the primary external storage root, the
 * removable-storage path from Utils, and an applications source whose flag comes from the
 * constructor.
 */
package com.pelvatix.uafdgs.virusScan

import android.os.Environment
import com.zenrivio.security.vsm.content.ScanApplications
import com.zenrivio.security.vsm.content.ScanCombination
import com.zenrivio.security.vsm.content.ScanPath
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.utils.Utils

class RootAndAppsScanCombination(private val isDownloadedOnly: Boolean) : ScanCombination {
    /**
     * Each read of sources builds a fresh LinkedHashSet, whose order puts both paths before the
     * applications source.
     */
    override val sources: MutableCollection<ScanSource>? get() {
        val scanSources: MutableCollection<ScanSource> = LinkedHashSet()
        val rootPath = Environment.getExternalStorageDirectory().path
        (scanSources as MutableCollection<ScanSource?>).add(ScanPath(rootPath))
        val extRootPath: String = Utils.scanRemovableStorage(UnifiedDigitalSecureImpl.context)
        scanSources.add(ScanPath(extRootPath))
        scanSources.add(ScanApplications(isDownloadedOnly))
        return scanSources
    }
}
