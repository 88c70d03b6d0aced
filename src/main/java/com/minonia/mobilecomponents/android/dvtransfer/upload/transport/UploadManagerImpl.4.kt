package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.content.Context
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Upload manager that queues, pauses, resumes and cancels uploads and reports their progress and counters.
 */
@Singleton
class UploadManagerImpl @Inject constructor(
context: Context,
private val dvtConfigurable: DvtConfigurable,
private val mediaStoreHelper: DvtMediaStoreHelper,
val folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>,
private val jobManager: JobManager,
private val dvtBackUpObserverStore: DVTBackUpObserverStore,
override val coroutineContext: CoroutineContext,
internal var checkExistManager: UploadCheckExistManager,
private var spaceUsageManager: UploadSpaceManager,
sessionTransferDataProvider: SessionTransferDataProvider
) : PauseableTransport(context), SyncConfigurationCallback, BatchFileCreatorHandler.FinalizationObserver, UploadManager, CoroutineScope {

    companion object {
        internal val LOG_TAG: String = UploadManagerImpl::class.java.simpleName
    }

    private val isUploading = AtomicBoolean(false)
    private var sessionTransferData: SessionTransferData
    private val uploadingItems: MutableMap<FolderItem, UploadingInformation>
    internal var persistedCheckSumSet: MutableSet<String>

    init {
        sessionTransferData = sessionTransferDataProvider.get()
        uploadingItems = ConcurrentHashMap()
        // Builds a concurrent key set and then copies it with toMutableSet, so the stored set is
        // the copy, not the concurrent view.
        persistedCheckSumSet = ConcurrentHashMap<String,Boolean>().keySet(true).toMutableSet()
    }

    internal var batchFileCreatorHandler: BatchFileCreatorHandler? = null

    private var uploadFailedFilesCount = 0
    internal var digitalVaultBackupService: DigitalVaultBackUpService? = null
    private var silentCancel = false
    internal var permissionCallbackTransfer: DvtGuiCallback<Boolean>? = null
    internal var callbackTransfer: AbstractUploadCallback<List<FileNode>>? = null
    internal var restartCount = 0
    internal var chunkOptimizationEnabled = false

    internal var mobileUploadCounter = 0L
    internal var currentFolderItem: FolderItem? = null
    internal var currentFileSize: Long = 0

    internal var cloneDuplicateForManualUpload = false
    internal var checkDuplicates = false
    internal var duplicateItem: FolderItem? = null
    internal var cancellingUpload = false

    internal var lastUploadingItemBeforeCancelAll: String? = null

    internal fun getDataTransferOfType(item: FolderItem): DataClassTransfer? {
        val type = item.dataClassType
        // Returns the first backup transfer whose types equals the item's data class type, or null
        // when there is no service or no match.
        return digitalVaultBackupService?.backupTransfers?.find { it.types == type }
    }

    internal suspend fun doCancelItem(folderItem: FolderItem) {
        log.d(LOG_TAG, "> doCancelItem(), queueSize=" + getPendingFilesCount())

        getUploadManagerQueue().itemCancelled(folderItem)
        getFolderItemTransferObserverStore()
            .notifyTransferFailed(folderItem, DvtException(320))
        if (uploadingItems.containsKey(folderItem)) {
            log.d(LOG_TAG, "\titem is being uploaded, cancel upload of single file")
            checkExistManager.cancelItem(folderItem)
            val infoUploadingFile: UploadingInformation? = uploadingItems[folderItem]
            infoUploadingFile?.model?.cancelUpload()
            // Clears bits 0x2 and 0x8 from pauseReason (0xa = 0b1010), keeping the others, so
            // cancelling a single uploading file lifts those two pause reasons.
            pauseReason = pauseReason and 0xa.inv()
            finishItem(folderItem, infoUploadingFile?.model, false)
            // With nothing left pending and a non-silent cancel, the wake lock is released; the
            // service stops only if no pause reason remains set.
            if (getPendingFilesCount() == 0 && !silentCancel) {
                releaseWakeLock()
                if (pauseReason == 0) {
                    stopWrapperService()
                }
            }
        } else {
            // was in queue
            spaceUsageManager.fileUploaded(folderItem)
            getUploadManagerQueue().remove(folderItem)
            increaseUploadedCount()
        }
        callbackTransfer?.let {
            // Cancelling the last pending item is reported as a full cancel and a backup failure
            // with code 320, the same code sent to the transfer observers above.
            if (getPendingFilesCount() == 0) {
                it.onCancelAll(true)
                digitalVaultBackupService?.let { service ->
                    dvtBackUpObserverStore.onBackUpFailed(
                        service,
                        320
                    )
                }
            } else {
                it.onItemsChanged()
            }
        }
        log.d(LOG_TAG, "< doCancelItem(), queueSize=%d", getPendingFilesCount())
    }

    internal fun doFinishUpload(canceled: Boolean, error: Boolean) {
        log.d(LOG_TAG, "doFinishUpload(), canceled: $canceled, uploadFailedFilesCount = $uploadFailedFilesCount, hasPendingJob: ${jobManager.hasPendingJobs()}")
        // When not cancelled and more jobs are pending, only an intermediate CONTENT_COMPLETE is
        // reported and the session stays open; the teardown below runs only on cancel or when no
        // jobs remain.
        if(!canceled && jobManager.hasPendingJobs()){
            notifyObserver(false, false, "CONTENT_COMPLETE")
        }else{
            log.d(LOG_TAG, "doFinishUpload(), onUploadFinished, upload files count = ${getUploadManagerQueue().getUploadTotalFilesCount()}")
            isUploading.set(false)
            stopBatchFileCreatorHandler()
            // The session end is marked before observers and callbacks are told, so the data they
            // read is final.
            sessionTransferData.markSessionEnd()

            releaseWakeLock()
            stopWrapperService()
            notifyObserver(
                canceled,
                (uploadFailedFilesCount > 0) || error,
                "COMPLETE"
            )
            callbackTransfer?.let {
                it.onFinished(
                    currentFileSize,
                    getUploadManagerQueue().getUploadTotalFilesCount()
                )
            }
            dvtConfigurable.saveLastUploadStatus(
                getUploadManagerQueue().getUploadTotalFilesCount()
            )
            forgetServices()
            spaceUsageManager.forceRemoteCall()
            checkExistManager.reset()
            silentCancel = false
            // Resets per-session state so the next upload starts with no overridden pause reasons,
            // no silent cancel and a zero mobile counter.
            overriddenPauseReasons = 0
            resetMobileUploadCounter()
            // The queue list is cleared only on cancel; after a normal finish it stays readable.
            if (canceled) {
                clearUploadDescriptionItemList()
            }
        }
    }

    internal fun doPause(pauseReason: Int) {
        log.d(LOG_TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", pauseReason,
            this.pauseReason, this.pauseReason or pauseReason)
        if (super.pause(pauseReason)) {
            // Bit 8 is the pause reason doResume treats as the duplicate-item case; for that
            // reason the running uploads keep going and are not requeued.
            if ((pauseReason and 8) == 0) {
                // Copies the keys first so that removing entries in the loop below does not change
                // the collection being iterated.
                val workingItems: List<FolderItem> = uploadingItems.keys.toList()
                log.d(LOG_TAG,"doPause, pendingItemsQueue size = ${getUploadManagerQueue().size()},  uploadingItems size = ${uploadingItems.size}")

                log.d(LOG_TAG, "doPause, uploading item count = ${workingItems.size}")
                // stop the running uploads and put their items back into the queue
                workingItems.forEach { workingItem ->
                    checkExistManager.cancelItem(workingItem)
                    // Removes the entry before cancelling its model, so getPendingFilesCount no
                    // longer counts the item while it waits to be requeued.
                    uploadingItems.remove(workingItem)?.model?.cancelUpload()
                    getUploadManagerQueue().itemCancelled(workingItem)
                }

                // The cancelled items are re-added from a coroutine, so the queue may still lack
                // them for a short time after doPause returns.
                launch(coroutineContext) {
                    getUploadManagerQueue().add(
                        workingItems,
                        isUpload = true,
                        doCalculate = true
                    )
                    log.d(LOG_TAG, "doPause, backupItems = ${getUploadManagerQueue().getBackupItemCount()}")
                }
                checkExistManager.reset()
                releaseWakeLock()
            }
        }
    }

    internal fun doResume(resumeReason: Int) {
        log.d(LOG_TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", resumeReason,
            pauseReason, pauseReason and resumeReason.inv())
        if (super.resume(resumeReason)) {
            // A resume for reason 8 only restarts the held duplicate item, then clears
            // duplicateItem so it is uploaded once; the general queue is not restarted here.
            if (resumeReason == 8) {
                val duplicate = duplicateItem
                if (duplicate != null) {
                    log.d(LOG_TAG,"doResume uploading duplicate")
                    startUploadItem(duplicate)
                    duplicateItem = null
                }
            } else if (checkDuplicates && checkExistManager.hasPendingTasks()) {
                uploadExistingTaskAndReset()
            } else {
                startUpload()
            }
        }
    }

    internal fun finishItem(folderItem: FolderItem, uploadModel: UploadModel?, clearProgress: Boolean) {
        log.d(LOG_TAG, "> finishItem(), for %s, queueSize=%d", folderItem.name, getPendingFilesCount())
        // Persisted progress is dropped only when asked; a cancelled item keeps its saved progress
        // under its checksum.
        if (clearProgress) {
            log.d(LOG_TAG, "finish called clearing progress for checksum : %s ", folderItem.checksum)
            clearPersistedProgress(folderItem.checksum)
        } else {
            log.d(LOG_TAG, "finish called but not clearing progress for checksum : %s ", folderItem.checksum)
        }
        getUploadManagerQueue().itemCancelled(folderItem)
        uploadingItems.remove(folderItem)
        spaceUsageManager.fileUploaded(folderItem)
        increaseUploadedCount()
        val fileSize = folderItem.getFileSize(log, dvtConfigurable, mediaStoreHelper)
        getDataTransferOfType(folderItem)?.updateStats(fileSize)
        // Timing stats are added only when a model ran; a null model still updates counters and
        // data-class stats.
        if (uploadModel != null) {
            sessionTransferData.addTotalTransferElapsedTime(uploadModel.realTransferTime)
            sessionTransferData.addTotalIdleTime(uploadModel.idleTime)
            sessionTransferData.addRealTransferFileSize(fileSize)
        }
        notifyMediaDataClassTransferUpdated()
        notifyProgress()
        log.d(LOG_TAG, "< finishCurrentItem(), queue size = ${getUploadManagerQueue().size()}, uploading queue size = ${uploadingItems.size}")
        // Finishing an item always tries to start the next one from the queue.
        startUpload()
    }

    override fun getCurrentFileProgress(): Int {

        var value = 0
        // Returns 0 when no size is known, so there is no division by zero. Example: 250 bytes
        // sent of 1000 gives 25.
        if (0L != currentFileSize) {
            // Bytes are summed over all uploading items, so with parallel uploads the value can
            // exceed 100.
            value = (getCurrentUploadingItemsSize() * 100 / currentFileSize).toInt()
        }
        return value
    }

    override fun getCurrentFileSize(): Long {
        return currentFileSize
    }

    internal fun getCurrentUploadingItemsSize(): Long {
        var result: Long = 0
        // Takes a snapshot of the concurrent map's values so uploads finishing during the loop do
        // not disturb the sum.
        for (info in uploadingItems.values.toTypedArray()) {
            result += info?.bytesTransferred ?: 0L
        }
        return result
    }

    override fun getCurrentUploadedSize(): Long {
        return spaceUsageManager.getUploadedSize()
    }

    override fun getCurrentSessionTransferData(): SessionTransferData {
        return sessionTransferData
    }

    override fun getDescriptionItemList(): List<FolderItem> {
        return getUploadManagerQueue().getAll()
    }

    internal fun getMobileUploadLimit(): Long {
        // The config value is in KB; for example, 2048 KB gives 2,097,152 bytes.
        return dvtConfigurable.getConfirmAfterMobileUploadSizeKb() * 1024
    }

    /**
     * Counts both the running uploads and the items still waiting in the queue.
     */
    override fun getPendingFilesCount(): Int {
        return uploadingItems.size + getUploadManagerQueue().size()
    }


}
