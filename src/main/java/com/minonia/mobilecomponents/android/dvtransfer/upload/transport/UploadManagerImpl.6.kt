package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// This file holds one section of the upload manager: external storage changes, finalization
// callbacks, permission and roaming handling, action scheduling, and the duplicate check that
// runs before an item starts uploading. Members used here but declared in other sections:
//   fun cancelItem(folderItem: FolderItem?)
//   private fun cancelItem(folderItem: FolderItem, extStoragePath: String)
//   private fun executeAction(action: ActionBase)
//   private val folderItemTransferObserverStore: FolderItemTransferObserverStore
//   private val uploadManagerQueue: UploadManagerQueue
//   private fun handleUploadError(folderItem: FolderItem, uploadModel: UploadModel?, exception: Exception)
//   private val isBatchFileCreateEnabled: Boolean
//   private fun notifyCallbackTransferError(exception: Exception?): Boolean
//   private fun notifyCallbackTransferSuccess(files: List<FileNode>)
//   private fun reduceActions(action: ActionBase): Boolean
//   fun cancelAll()
//   fun checkDescIfExternalStorageRemoved(): Boolean
//   internal fun checkUsage(folderItem: FolderItem)
//   internal fun doFinishUpload(canceled: Boolean, error: Boolean)
//   internal fun finishItem(folderItem: FolderItem, uploadModel: UploadModel?, clearProgress: Boolean)
//   internal val cloneDuplicateForManualUpload: Boolean
//   override val coroutineContext: CoroutineContext
//   val pendingFilesCount: Int
//   internal var uploadFailedFilesCount: Int
//   internal fun initializeSuccessfulChunksStatuses(totalNumOfChunks: Int, tokens: SparseArray<String>): ArrayList<ChunkStatus>
//   val isInSingleFileMode: Boolean
//   internal val isPaused: Boolean
//   val isUploadFinished: Boolean
//   fun isUploading(): Boolean
//   val isUsingWrapperServiceInForegroundMode: Boolean
//   fun notifyBackupFailure(backupError: Int)
//   internal fun processActionQueue()
//   fun releaseWakeLock()
//   fun resume(resumeReason: Int): Boolean
//   internal var duplicateItem: FolderItem?
//   internal fun startUploadItem(folderItem: FolderItem)
@Singleton
class UploadManagerImpl(registry: DefaultRegistry,
                        private val uploadListener: UploadListener,
                        private val reachability: Reachability,
                        private val batteryState: BatteryState,
                        private val storage: Storage,
                        private var checkExistManager: UploadCheckExistManager) : PauseableTransport(registry), SyncConfigurationCallback, BatchFileCreatorHandler.FinalizationObserver, UploadManager, CoroutineScope {

    private var batchFileCreatorHandler: BatchFileCreatorHandler? = null

    internal var callbackTransfer: AbstractUploadCallback<List<FileNode>>? = null
        private set

    private var permissionCallbackTransfer: DvtGuiCallback<Boolean>? = null

    internal var isExternalStorageRemoved = false
        private set

    internal val isUploading = AtomicBoolean(false)

    private val actionRequestQueue = LinkedBlockingQueue<ActionBase>()

    private val actionLock = Any()

    private val uploadingItems = Collections.synchronizedMap(HashMap<FolderItem, UploadingInformation?>())

    private var checkDuplicates = false

    companion object {
        internal val LOG_TAG: String = "UploadManagerImpl"
    }

    override fun onExternalStorageChange(isRemoved: Boolean) {
        log.d(LOG_TAG, "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b", isRemoved, callbackTransfer == null)

        // The flag is updated even when nothing is pending, so later existence checks can see the
        // removal.
        isExternalStorageRemoved = isRemoved

        if (isRemoved && pendingFilesCount > 0) {
            // Nothing is cancelled when the external storage root cannot be resolved.
            val extStoragePath = storage.getExternalStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)

            log.d(LOG_TAG, "extStoragePath: $extStoragePath")

            if (extStoragePath != null) {
                // The queue is cancelled asynchronously from a toArray snapshot, so items removed
                // meanwhile are still cancelled by path.
                launch(coroutineContext) {
                    uploadManagerQueue.toArray().forEach {
                        cancelItem(it as FolderItem, extStoragePath)
                    }
                }

                // iterate over a copy, cancelling an item changes the map
                uploadingItems.keys.toTypedArray().forEach {
                    cancelItem(it, extStoragePath)
                }
            }
        }
    }

    override fun onFilesFinalizationFailed(files: List<FolderItem>, exception: DvtException) {
        files.forEach { folderItem ->
            handleUploadError(folderItem = folderItem, uploadModel = null, exception = exception)
        }
        // Every file in the batch is marked failed before the single transfer error callback is
        // made.
        notifyCallbackTransferError(exception)
    }

    override fun onFilesFinalizationSucceeded(files: List<FileNode>) {
        log.d(LOG_TAG, "onFilesFinalizationSucceeded")

        notifyCallbackTransferSuccess(files)
    }

    fun onJobManagerRefreshed(error: Boolean) {
        with (this) {
            // The upload is finished only if it is already complete. This path never reports it as
            // cancelled.
            if (isUploadFinished) {
                doFinishUpload(false, error)
            }
        }
    }

    internal fun onPermissionError(folderItem: FolderItem, exception: Exception?): Boolean {
        return if (exception is DvtException && "err_cannot_login" == exception.code) {
            // A login error goes to the permission callback when one is set. Otherwise it falls
            // back to the normal upload error path.
            permissionCallbackTransfer?.onError(exception) ?: onUploadError(folderItem, null, exception)
        } else onUploadError(folderItem, null, exception)
    }

    @Synchronized
    override fun onRoamingStart() {
        log.d(LOG_TAG, "onRoamingStart[0x%h]", this)
        resume(128)
    }

    @Synchronized
    override fun onRoamingStop() {
        log.d(LOG_TAG, "onRoamingStop[0x%h]", this)
        // Bit 128 is cleared from the overridden reasons before resuming, so that reason is no
        // longer treated as overridden.
        overriddenPauseReasons = overriddenPauseReasons and 128.inv()
        resume(128)
    }

    internal fun onUploadError(folderItem: FolderItem, uploadModel: UploadModel? = null, exception: Exception?): Boolean {
        log.e(LOG_TAG, "Upload fail: onError($exception)")

        // A null exception skips per-item error handling, but the transfer callback is still
        // notified.
        if (exception != null) {
            handleUploadError(folderItem, uploadModel, exception)
        }

        return notifyCallbackTransferError(exception)
    }

    internal fun onUploadFinished(canceled: Boolean) {
        log.d(LOG_TAG, "onUploadFinished()")

        // The handler is copied to a local so the null check holds for the call below.
        val batchFileCreatorHandler = this.batchFileCreatorHandler

        // With batch creation, finishing is left to the finalization callbacks after the handler
        // is told no more files will arrive. A cancelled run finishes immediately.
        if (isBatchFileCreateEnabled && !canceled && batchFileCreatorHandler != null) {
            batchFileCreatorHandler.markNoMoreFilesToEnqueue()
        } else {
            doFinishUpload(canceled, false)
        }
    }

    override fun onWifiSignInCanceled() {
        log.d(LOG_TAG, "onWifiSignInCanceled()")
        cancelAll()
        // Bit 4 of pauseReason is cleared only after everything has been cancelled.
        pauseReason = pauseReason and 4.inv()
    }

    override fun pause(pauseReason: Int): Boolean {
        // The running state is read before the pause is applied. The method returns true only when
        // this call moved the transport from running to paused.
        val wasRunning = this.pauseReason == 0

        log.d(LOG_TAG, "pause($wasRunning/$pauseReason)")

        performAction(ActionPauseResume(pauseReason, 0))
        // The wake lock is released even when the action was only queued and has not run yet.
        releaseWakeLock()

        return wasRunning && this.pauseReason != 0
    }

    /**
     * Actions run directly only when nothing is already queued and the lock is free, so a new
     * action never overtakes older queued ones. tryLock never blocks the caller.
     */
    internal fun performAction(action: ActionBase) {
        log.d(LOG_TAG, "performAction(%s)", action.request)

        // The lock is released right after executeAction and processActionQueue, not in a finally
        // block. Any exception other than the two caught below would leave it held.
        try {
            if (!actionRequestQueue.isEmpty()) {
                log.v(LOG_TAG, "actionRequestQueue.isEmpty(): false")
            } else if (synchronizationLock.tryLock()) {
                executeAction(action)
                synchronizationLock.unlock()

                return
            } else {
                log.v(LOG_TAG, "synchronizationLock.tryLock()[1]: false")
            }

            // If reduceActions returns true, the action has been absorbed into what is already
            // pending and is not queued again.
            if (!reduceActions(action = action)) {
                synchronized(actionLock) {
                    actionRequestQueue.put(action)

                    log.d(LOG_TAG, "\tscheduled")
                }
            }

            // A second attempt drains the queue, including the action just added, if no other
            // thread holds the lock. Otherwise the current holder is left to process it.
            if (synchronizationLock.tryLock()) {
                processActionQueue()
                synchronizationLock.unlock()
            } else {
                log.v(LOG_TAG, "synchronizationLock.tryLock()[2]: false")
            }
        } catch (ex: InterruptedException) {
            log.e(LOG_TAG, "\tInterruptedException: %s", ex)
        } catch (ex: IllegalMonitorStateException) {
            log.e(LOG_TAG, "\tIllegalMonitorStateException: %s", ex)
        }
    }

    public override fun performPreconditionChecks(): Boolean {
        var isPreconditionsReached = true

        // Both checks always run, so a network failure and a battery failure are each reported in
        // the same call.
        if (allowedNetwork == null || !reachability.isReachable(allowedNetwork)) {
            log.d(LOG_TAG, "No Valid network to perform backup")
            isPreconditionsReached = false
            notifyBackupFailure(302)
        }

        if (!batteryState.isOk) {
            log.d(LOG_TAG, "Battery level is not ok to perform backup")
            isPreconditionsReached = false
            notifyBackupFailure(306)
        }

        return isPreconditionsReached
    }

    internal fun populateUploadStatusRemainingFields(uploadStatus: UploadTransferStatus) {
        val count = uploadStatus.tokens.size()
        val chunkSize = Util.calculateChunkSize(uploadStatus)
        // Example: totalBytes 10,000,000 with chunkSize 4,000,000 gives ceil(2.5) = 3 chunks. Two
        // stored tokens then give bytesTransferred 8,000,000. The value counts whole chunks, so it
        // can exceed totalBytes when the last chunk is short.
        val totalNumOfChunks = Math.ceil(uploadStatus.totalBytes.toDouble()
                / chunkSize.toDouble()).toInt()
        // Converting to Long before multiplying keeps large files from overflowing Int.
        val totalBytes = count.toLong() * chunkSize

        log.d(LOG_TAG, "populateUploadStatusRemainingFields -- bytesTransferred: %d", totalBytes)

        uploadStatus.bytesTransferred = totalBytes
        uploadStatus.chunkStatus = initializeSuccessfulChunksStatuses(totalNumOfChunks, uploadStatus.tokens)
    }

    internal fun prepareUpload(folderItem: FolderItem) {
        log.d(LOG_TAG, "> prepareUpload(${folderItem.name}) for $folderItem")

        // The item is registered with null information before the duplicate check, so a storage
        // removal during the check still finds and cancels it.
        uploadingItems[folderItem] = null

        if (checkDuplicates) {
            isUploading.set(true)
            uploadListener.setIsCancelled(false)

            log.d(LOG_TAG, "check duplicate")

            checkExistManager.checkIfExist(folderItem, object : UploadCheckExistListener {
                override fun onError(exception: Exception?): Boolean {
                    log.d(LOG_TAG, "prepareUpload, checkExistManager setting duplicate item, paused = $isPaused, isUploading = $isUploading")

                    // When uploading has stopped or is paused, the error goes through the
                    // permission path. The exception is forwarded only if no pause reason is set,
                    // and the method returns true.
                    return if (!isUploading() || isPaused) {
                        onPermissionError(folderItem, if (pauseReason == 0) exception else null)

                        true
                    } else {
                        // While uploading, a failed existence check counts as a failed file. The
                        // item is finished without clearing progress, and false is returned.
                        uploadFailedFilesCount++

                        //notification. service report.
                        folderItemTransferObserverStore
                                .notifyTransferFailed(folderItem, DvtException("err_existence_failure_error"))
                        finishItem(folderItem, null, false)

                        callbackTransfer?.onError(exception)

                        false
                    }
                }

                override fun onSuccess(folderItem: FolderItem, contentQueryResponse: ContentQueryResponse?) {
                    // A reply that arrives while paused is dropped. The item stays registered and
                    // is neither finished nor started.
                    if (isPaused) {
                        return
                    }

                    if (contentQueryResponse != null && contentQueryResponse.location == ContentQueryResponse.Location.ACCOUNT) {
                        //duplicate
                        if (cloneDuplicateForManualUpload && isManualBackup(folderItem)) {
                            folderItem.contentToken = contentQueryResponse.contentToken
                            folderItem.checksum = contentQueryResponse.checksum

                            callbackTransfer?.onStartUploading(folderItem)
                            folderItemTransferObserverStore.notifyTransferStarted(folderItem)

                            startUploadItem(folderItem = folderItem)
                        } else {
                            log.d(LOG_TAG, "setDuplicate()")

                            val isInForeground = isUsingWrapperServiceInForegroundMode

                            // The duplicate is completed and finished here, except for a
                            // non-backup item in foreground single-file mode.
                            if (isBackup(folderItem) || !isInSingleFileMode || !isInForeground) {
                                folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                                finishItem(folderItem, null, true)
                            }

                            callbackTransfer?.run {
                                // The index callback needs a token, so a null or empty token skips
                                // it, but onDuplicate is still reported.
                                if (!contentQueryResponse.contentToken.isNullOrEmpty())
                                    onIndexDuplicate(contentToken = contentQueryResponse.contentToken, path = null)

                                onDuplicate(isInSingleFileMode, folderItem)

                                // Under pause reason 8 the duplicate is kept in duplicateItem.
                                if (pauseReason == 8) {
                                    log.d(LOG_TAG, "prepareUpload setting duplicate item")
                                    duplicateItem = folderItem
                                }
                            }
                        }
                    } else if (checkDescIfExternalStorageRemoved() && isExternalStorageRemoved) {
                        // external storage has been removed, abort
                        if (isUploading()) {
                            if (callbackTransfer != null) {
                                folderItemTransferObserverStore
                                        .notifyTransferFailed(folderItem, DvtException("err_existence_failure_error"))
                                finishItem(folderItem, null, false)

                                callbackTransfer?.onError(DvtException("err_card_not_inserted"))
                            } else {
                                onUploadError(folderItem, null, DvtException("err_card_not_inserted"))
                            }
                        }
                    } else {
                        // Content found at SAL keeps its token and checksum, but the upload still
                        // goes through the usage check.
                        if (contentQueryResponse != null && contentQueryResponse.location == ContentQueryResponse.Location.SAL) {
                            folderItem.contentToken = contentQueryResponse.contentToken
                            folderItem.checksum = contentQueryResponse.checksum
                        }

                        callbackTransfer?.onStartUploading(folderItem)
                        checkUsage(folderItem)
                    }
                }
            })
        } else {
            // Without duplicate checking, the item goes straight to the usage check, and
            // isUploading is left unchanged here.
            checkUsage(folderItem)
        }

        log.d(LOG_TAG, "< prepareUpload()")
    }
}
