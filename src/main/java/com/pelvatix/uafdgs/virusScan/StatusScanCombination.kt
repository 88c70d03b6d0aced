/*
 * Lists what a status scan covers: the primary external storage root, the removable-storage path
 * from Utils, and an applications source built with a fixed false flag.
 */
package com.pelvatix.uafdgs.virusScan

import android.os.Environment
import com.zenrivio.security.vsm.content.ScanApplications
import com.zenrivio.security.vsm.content.ScanCombination
import com.zenrivio.security.vsm.content.ScanPath
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.utils.Utils

class StatusScanCombination : ScanCombination {

    /**
     * Being a getter, it builds a new LinkedHashSet on each read, which keeps both paths ahead of
     * the applications source in iteration order.
     */
    override val sources: MutableCollection<ScanSource>? get() {
        val scanSources: MutableCollection<ScanSource> = LinkedHashSet()

        val rootPath = Environment.getExternalStorageDirectory().path
        (scanSources as MutableCollection<ScanSource?>).add(ScanPath(rootPath))

        val extRootPath: String = Utils.scanRemovableStorage(UnifiedDigitalSecureImpl.context)
        scanSources.add(ScanPath(extRootPath))

        scanSources.add(ScanApplications(false))

        return scanSources

    }
}
