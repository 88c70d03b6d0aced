/*
 * Handles folder-item download events during a restore: start and progress are only logged, while
 * completion and failure update the item and unlock download storage. On completion a
 * DescriptionItem is marked downloaded. If it has a uid and a non-empty downloadedPath attribute,
 * a SAVE request goes to the thumbnail cache, with a type derived from the file extension and a
 * DAO from the overridable getLocalFileDao. On failure, two DvtException codes cancel the item
 * through the holder, and any other error marks the item failed. Every path for a DescriptionItem
 * ends in cleanUp().
 */
package com.minonia.mobilecomponents.android.dvtransfer.download

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import javax.inject.Inject

open class RestoreFolderItemTransferObserver @Inject constructor(
    private val log: Log,
    private val dataStorage: DataStorage,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    private val typeRecognizationUtils: TypeRecognizationUtils,
    private val thumbnailCacheManager: ThumbnailCacheManager
) : FolderItemTransferObservable {

    override fun transferStarted(folderItem: FolderItem) {
        log.d(LOG_TAG, "transferStarted(%s)", folderItem.name)
    }

    override fun transferProgress(
        folderItem: FolderItem,
        transferState: String,
        progress: Float
    ) {
        log.d(LOG_TAG, "transferProgress(%s, %.2f)", transferState, progress)
    }

    override fun transferCompleted(folderItem: FolderItem) {
        log.d(LOG_TAG, "transferCompleted(%s)", folderItem.name)

        // Only a DescriptionItem carries the state updated below; other items return here without
        // reaching cleanUp().
        if (folderItem !is DescriptionItem) {
            return
        }
        val item = folderItem
        item.setDownloaded()

        // The path is read as a generic attribute; a value that is not a String becomes null
        // through the safe cast, which skips the thumbnail step.
        val downloadedPath = Util.getAttributeValue("downloadedPath", folderItem) as? String
        val itemUid = item.itemUid
        val dao = getLocalFileDao(item)
        if (itemUid != null && !downloadedPath.isNullOrEmpty()) {
            log.d(LOG_TAG, "transferCompleted() for %s", downloadedPath)
            val extension = Path.retrieveExtension(downloadedPath)
            val type = typeRecognizationUtils.getValueType(extension)
            thumbnailCacheManager.loadValue(
                ThumbnailCacheManagerImpl.ValueLoadRequest(
                    itemUid,
                    type,
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                    downloadedPath,
                    folderItem.size,
                    null,
                    dao
                )
            )
        } else {
            log.d(LOG_TAG, "transferCompleted(), itemUid is null")
        }
        cleanUp()
    }

    /**
     * Hook for subclasses; the base returns null, so the cache request carries no DAO.
     */
    open fun getLocalFileDao(folderItem: DescriptionItem): LocalFileDao? {
        return null
    }

    override fun transferFailed(folderItem: FolderItem, exception: Exception) {
        log.e(LOG_TAG, "transferFailed(%s)", exception, folderItem.name)
        if (folderItem !is DescriptionItem) {
            return
        }
        val isDvtException = exception is DvtException
        val isNoSpace =
            isDvtException && "err_no_space_on_device" == (exception as DvtException).code

        // Because && binds tighter than ||, this reads as (a DvtException with the
        // could-not-be-downloaded code) or isNoSpace; both cases cancel the item rather than mark
        // it failed.
        if (isDvtException && "err_file_could_not_be_downloaded" == (exception as DvtException).code || isNoSpace) {
            downloadDescriptionItemHolder.setIsCancelled(true)
            downloadDescriptionItemHolder.cancelItem(folderItem)
        } else {
            folderItem.setFailed()
        }
        cleanUp()
        // The holder is flagged failed after cleanUp() for every DescriptionItem failure,
        // including the two cancelled cases.
        downloadDescriptionItemHolder.setIsFailed(true)
    }

    private fun cleanUp() {
        log.d(LOG_TAG, "cleanUp[0x%h]", this)
        dataStorage.unlockDownloadStorage()
    }

    private companion object {
        private const val LOG_TAG = "RestoreFolderItemTransferObserver"
    }
}
