package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class UploadManagerImpl @Inject constructor(
    private val context: Context,
    private val reachability: Reachability,
    private val uploadQueueState: UploadQueueState,
    private val queueProgressStorage: QueueProgressStorage,
    private val dvtConfigurable: DvtConfigurable,
    private val wakeLockManager: WakeLockManager,
    private val uploadChunkModelFactory: UploadChunkModel.Factory,
    private var spaceUsageManager: UploadSpaceManager,
    private var checkExistManager: UploadCheckExistManager,
    private val wakeLock: PowerManager.WakeLock,
) :
    PauseableTransport(),
    SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver,
    UploadManager,
    CoroutineScope {

    private var lastUploadingItemBeforeCancelAll: String? = null

    /**
     * Synchronized because items are added and removed from upload callbacks as well as
     * cancellation; iteration still needs a copy.
     */
    private val uploadingItems = Collections.synchronizedMap(HashMap<FolderItem, UploadingInformation>())

    /**
     * Holds ids of the callers currently keeping the wrapper service alive; guarded by the queue
     * state lock in stopService.
     */
    private val wrapperServiceUsers = ArrayList<String?>()

    private fun stopService(serviceUserId: String?) {
        synchronized(uploadQueueState.getStateLock()) {
            if (!wrapperServiceUsers.contains(serviceUserId)) {
                log.d(LOG_TAG, "stopWrapperService: unknown service user: %s #wlfs", serviceUserId)
            } else {
                log.d(
                    LOG_TAG,
                    "stopWrapperService: existing service user: %s #wlfs",
                    serviceUserId,
                )
                // A service user is counted once per entry; the service is stopped only after the
                // last registered user leaves, so unknown or already-removed ids change nothing.
                wrapperServiceUsers.remove(serviceUserId)
                if (wrapperServiceUsers.isEmpty()) {
                    log.d(LOG_TAG, "stopWrapperService: no users left, stopping service #wlfs")
                    val intent = Intent(context, UploadQueueService::class.java)
                    context.stopService(intent)
                    // Cleared together with the service stop because, with no users left, the
                    // queue service is no longer running in the foreground.
                    isMediaUploadRunningInForegroundMode = false
                } else {
                    log.d(LOG_TAG, "stopWrapperService: can not stop, there are other users #wlfs")
                }
            }
            dumpServiceUsers()
        }
    }

    private fun uploadExistingTaskAndReset() {
        // Items that finished the existence check are started before reset(), which would
        // otherwise drop the completed list and lose them.
        for (folderItem in checkExistManager.getCompleted()) {
            startUploadItem(folderItem)
        }
        checkExistManager.reset()
    }

    @SuppressLint("WakelockTimeout")
    override fun acquireWakeLock() {
        wakeLockManager.acquireWakeLock(wakeLock, LOG_TAG)
    }

    @Synchronized
    override fun addPauseReasonOverrides(overriddenPauseReasons: Int) {
        log.d(LOG_TAG, "addPauseReasonOverrides(" + overriddenPauseReasons + ")")
        this.overriddenPauseReasons = overriddenPauseReasons or this.overriddenPauseReasons

        if ((this.overriddenPauseReasons and 0x80) != 0) {
            onRoamingStart()
        }

        if ((this.overriddenPauseReasons and 0x100) != 0) {
            onBatteryLow()
        }

        if ((this.overriddenPauseReasons and 0x200) != 0) {
            handleMobileUploadLimit(reachability.isReachable("WiFi"))
        }

        if ((this.overriddenPauseReasons and 0x800) != 0) {
            log.d(LOG_TAG, "addPauseReasonOverrides, allow all networks")
            setAllowedNetwork("Any")
            // Resumes with 2048, which is the same bit value as the 0x800 mask checked above.
            resume(2048)
        }
    }

    override fun cancel() {
        cancelAll()
    }

    override fun cancelAll() {
        log.d(LOG_TAG, "cancelAll()")
        performAction(ActionCancelAll())
    }

    internal fun cancelBackup() {
        log.d(LOG_TAG, "cancelBackup()")
        performAction(ActionCancelBackup())
    }

    override fun cancelBackupItems(forceCancelAllUploads: Boolean) {
        log.d(LOG_TAG, "cancelBackupItems()")
        getUploadManagerQueue().backupCancelled()

        // Cancel everything when forced or when only backup items are pending
        if (forceCancelAllUploads || getUploadManagerQueue().getBackupItemCount() == getPendingFilesCount()) {
            cancelAll()
        } else {
            cancelBackup()
        }
    }

    override fun checkAfterCancelAllButtonAndFileTaskComplete() {
        log.v(LOG_TAG, "checkAfterCancelAllButtonAndFileTaskComplete(" + wasCancelAllButtonHit + ")")
        if (wasCancelAllButtonHit) {
            log.v(LOG_TAG, "wasCancelAllButtonHit == true")
            for (folderItem in getUploadManagerQueue().getAll().toTypedArray()) {
                // Matching is by the item's uri string, case-insensitively, against the uri
                // remembered before cancel-all; items without a uri never match.
                if (folderItem.uri != null && folderItem.uri.toString().equals(lastUploadingItemBeforeCancelAll, ignoreCase = true)) {
                    log.v(LOG_TAG, "found element=$lastUploadingItemBeforeCancelAll")
                    getFolderItemTransferObserverStore().notifyTransferCompleted(folderItem)
                }
            }
            onUploadFinished(true)
        }
        // Cleared whether or not the flag was set, so the follow-up completion runs at most once
        // per cancel-all press.
        wasCancelAllButtonHit = false
    }

    override fun checkDescIfExternalStorageRemoved(): Boolean = false

    internal fun checkUsage(folderItem: FolderItem) {
        spaceUsageManager.checkUsage(
            folderItem,
            (
                object : UploadSpaceListener {
                    override fun onSuccess(folderItem: FolderItem) {
                        startUploadItem(folderItem)
                    }

                    override fun onQuotaExceeded() {
                        triggerQuotaExceededError()
                    }

                    // The listener's return value comes from onPermissionError, so that method
                    // decides whether the error was handled.
                    override fun onError(folderItem: FolderItem, exception: java.lang.Exception?): Boolean = onPermissionError(folderItem, exception)
                }
                )
        )
    }

    override fun clearPersistedProgress(checksum: String?) {
        queueProgressStorage.delete(checksum)
    }

    override fun clearProgressDB() {
        queueProgressStorage.deleteAll()
    }

    override fun clearUploadDescriptionItemList() {
        getUploadManagerQueue().reset(true)
        // Cleared together with the queue reset so no stale current item outlives the list it came
        // from.
        currentFolderItem = null
    }

    internal fun createUploadModel(
        itemRepositoryQuery: ItemRepositoryQuery,
        folderItem: FolderItem,
        fileSize: Long,
    ): UploadModel {
        log.d(LOG_TAG, "itemRepositoryQuery - name = ${itemRepositoryQuery.name}, type = ${itemRepositoryQuery.type}")
        // The size threshold is strict: a file exactly at the async maximum takes the small-file
        // branch.
        return if (fileSize > getAsyncUploadMaxFileSize()) {
            // Large files use FolderItemModel when resumable upload is enabled, otherwise UploadChunkModel
            val isResumableUploadEnabled = isResumableUploadEnabled()
            log.d(LOG_TAG, "createUploadModel, large file for $folderItem with isResumableUploadEnabled $isResumableUploadEnabled")
            if (isResumableUploadEnabled) {
                FolderItemModel(log, folderItem, itemRepositoryQuery)
            } else {
                uploadChunkModelFactory.create(
                    batchFileCreatorHandler,
                    this,
                    itemRepositoryQuery,
                    folderItem,
                )
            }
        } else {
            log.d(LOG_TAG, "createUploadModel, small file for $folderItem")
            FolderItemModel(log, folderItem, itemRepositoryQuery)
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun createUploadStatus(checksum: String?, fileSize: Long) = UploadTransferStatus(
        dvtConfigurable.getMinChunkSize(),
        dvtConfigurable.getMaxChunkSize(),
        dvtConfigurable.getUploadThreadCount(),
        checksum,
        fileSize,
    )

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun createUploadingInformation(model: UploadModel, bytesTransferred: Long) = UploadingInformation(model, bytesTransferred, 0L)

    internal suspend fun doCancelAll(updateNotification: Boolean) {
        log.d(LOG_TAG, "> doCancelAll($updateNotification)")
        // These flags are set before any queue draining so that observers and other paths see the
        // cancellation while items are being failed below.
        isAllCancelled = true
        cancellingUpload = true
        checkExistManager.cancelAll()
        // A silent cancel keeps the wake lock and the wrapper service, leaving them for the caller
        // to handle.
        if (!silentCancel) {
            releaseWakeLock()
            stopWrapperService()
        }
        notifyBackupFailure(322)
        log.d(LOG_TAG, "before remove queueSize=" + getPendingFilesCount())
        // Polling until null drains items even if others are added during the loop, and each
        // drained item gets a failed notification.
        var folderItem = getUploadManagerQueue().poll()
        while (folderItem != null) {
            getFolderItemTransferObserverStore().notifyTransferFailed(folderItem, DvtException(320))
            folderItem = getUploadManagerQueue().poll()
        }
        log.d(LOG_TAG, "after remove queueSize=" + getPendingFilesCount())
        if (!uploadingItems.isEmpty()) {
            if (hasItemUploading()) {
                log.d(LOG_TAG, "doCancelAll, has uploading items")
                // Iterates a copy, because cancelUpload() or observers may change uploadingItems
                // while it is being walked.
                for ((item, info) in uploadingItems.toMutableMap()) {
                    info?.model?.cancelUpload()
                    getFolderItemTransferObserverStore().notifyTransferFailed(item, DvtException(320))
                }
            } else {
                notifyCancelledIfLatest()
            }
        }
        // Taken before reset() empties the queue; after the drain above this is the count still
        // reported pending at this point.
        uploadFailedFilesCount = getPendingFilesCount()
        uploadingItems.clear()
        getUploadManagerQueue().reset(true)
        // One less than the total, so that with a total of 5 this records 4 as uploaded; a total
        // of 0 yields -1.
        uploadedFilesCount = getUploadManagerQueue().getUploadTotalFilesCount() - 1
        pauseReason = 0
        callbackTransfer?.onCancelAll(updateNotification)
        // Run before cancellingUpload is cleared, so onUploadFinished still sees the cancellation
        // as in progress.
        onUploadFinished(true)
        cancellingUpload = false
        duplicateItem = null
        currentFolderItem = null
        log.d(LOG_TAG, "< doCancelAll()")
    }

    internal suspend fun doCancelBackup() {
        log.d(
            LOG_TAG,
            "> doCancelBackup(" + getUploadManagerQueue().size() + ", " + uploadingItems.size + ")",
        )
        // Cancel queued backup items first
        for (folderItem in getUploadManagerQueue().toArray()) {
            if (folderItem.isBackup()) {
                doCancelItem(folderItem)
            }
        }
        // Now we will cancel all already uploading items
        for (folderItem in uploadingItems.keys.toTypedArray()) {
            if (folderItem.isBackup()) {
                doCancelItem(folderItem)
            }
        }
        log.d(LOG_TAG, "< doCancelBackup()")
    }

    //region Internal variables

    private var uploadedFilesCount = 0

    private var uploadFailedFilesCount = 0

    private var isMediaUploadRunningInForegroundMode = false

    private var duplicateItem: FolderItem? = null

    private var currentFolderItem: FolderItem? = null

    private var isAllCancelled = false

    private var wasCancelAllButtonHit = false

    private var silentCancel = false

    private var batchFileCreatorHandler: BatchFileCreatorHandler? = null

    private var callbackTransfer: AbstractUploadCallback<List<FileNode?>?>? = null

    /**
     * Set while a cancellation is in progress.
     */
    private var cancellingUpload: Boolean = false

    //endregion

    internal companion object {
        private val LOG_TAG = UploadManagerImpl::class.java.simpleName
    }
}
