/*
 * Extends the backup relay so that, once a scan completes, each scanned item whose file_status
 * attribute is PENDING is reported to a MediaUpdateListener as a new AUDIO insert with a SONG
 * description item, and its file_status is set to UNKNOWN.
 */
package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class MusicAssetObserver @Inject constructor(
    /**
     * Provider for MediaUpdateListener
     */
    private val mediaUpdateListenerProvider: Provider<MediaUpdateListener>,
    log: Log,
    private val assetScannerUtil: AssetScannerUtil,
    ) : BackupScannerObserver(log) {

    companion object {
        private val LOG_TAG: String = MusicAssetObserver::class.java.simpleName
    }

    override fun scanCompleted(assetScanner : AssetScanner) {
            log.d(LOG_TAG, "scan completed")
            // The base class forwards buffered items and completion to the backup observer and
            // resets its state before the new-media pass starts.
            super.scanCompleted(assetScanner)
            // One query DTO is shared by every item in the pass, and its type is always SONG here.
            val dto: ListQueryDtoImpl = ListQueryDtoImpl()
            if (assetScanner.count > 0) {
                (0 until assetScanner.count).forEach { i ->
                    val folderItem = assetScanner.folderItem(i)
                    if ("PENDING" == assetScannerUtil
                            .getAttributeValue(folderItem.attributes, "file_status")
                    ) {
                        dto.setTypeOfItem("SONG")
                        val descriptionItem = assetScannerUtil.createSingleDescriptionItem(dto, folderItem)
                        assetScannerUtil.addAttribute(folderItem.attributes,
                            "file_status", "UNKNOWN")
                        log.d(PhotoVideoObserver.LOG_TAG, "scan completed,new insert ")
                        // The listener is obtained from the Provider for each matching item, at
                        // the time of notification.
                        mediaUpdateListenerProvider.get()
                            .onMediaInsertHelper(LatestMediaLoader.MediaType.AUDIO, descriptionItem)
                    }
                }
            }
    }
}
