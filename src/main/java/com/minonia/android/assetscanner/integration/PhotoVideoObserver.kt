/*
 * Extends the backup relay so that, after a scan completes, each scanned item with file_status
 * PENDING is turned into a slim description item, set to UNKNOWN and reported to a
 * MediaUpdateListener as a new PICTURE or VIDEO. Items whose dataClassType is 32 count as
 * pictures, and all others count as videos.
 */
package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Observer listening for local photo and video updates
 */
@Singleton
class PhotoVideoObserver @Inject constructor(

    /**
     * Provider for MediaUpdateListener
     */
    private val mediaUpdateListenerProvider: Provider<MediaUpdateListener>,
    log: Log,
    private val assetScannerUtil: AssetScannerUtil,
) : BackupScannerObserver(log) {

    companion object {
        val LOG_TAG: String = PhotoVideoObserver::class.java.simpleName
    }

    override fun scanCompleted(assetScanner: AssetScanner) {
        log.d(LOG_TAG, "scan completed")
        // Completion and buffered items go to the backup observer, and its state is reset, before
        // any listener is notified.
        super.scanCompleted(assetScanner)
        val dto = ListQueryDtoImpl()
        // This density is set once because it applies to every item in the pass.
        dto.queryDensity = ListQueryDto.QueryDensity.SLIM_QUERY
        val count = assetScanner.count
        if (count > 0) {
            for (i in 0 until count) {
                try {
                    val item = assetScanner.folderItem(i)
                    if ("PENDING" == assetScannerUtil.getAttributeValue(item.attributes, "file_status")) {
                        // The shared DTO's type is rewritten for each item before
                        // createSingleDescriptionItem reads it, so a picture that follows a movie
                        // still gets PICTURE.
                        if (item.dataClassType == 32L) dto.typeOfItem = "PICTURE" else dto.typeOfItem =
                            "MOVIE"
                        val descriptionItem = assetScannerUtil.createSingleDescriptionItem(dto, item)
                        val mediaType: LatestMediaLoader.MediaType
                        if (item.dataClassType == 32L) {
                            mediaType = LatestMediaLoader.MediaType.PICTURE
                        } else {
                            mediaType = LatestMediaLoader.MediaType.VIDEO
                        }
                        assetScannerUtil.addAttribute(item.attributes, "file_status", "UNKNOWN")
                        log.e(LOG_TAG, "scan completed,new insert ")
                        mediaUpdateListenerProvider.get().onMediaInsertHelper(mediaType, descriptionItem)
                    }
                } catch (e: Exception) {
                    // Catching per item lets one failing item be logged while the loop continues
                    // with the rest.
                    log.e(LOG_TAG, "Exception while executing scanCompleted method , count > 0: ", e)
                }
            }
        }
    }
}
