package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class UploadManagerImpl @Inject constructor(
    private val dvtConfigurable: DvtConfigurable,
    private val batchFileCreatorHandlerFactory: BatchFileCreatorHandler.Factory,
    private val featureManager: FeatureManager,
    private val asyncFileCreateProvider: Provider<AsyncFileCreate>,
    private val resumableFileCreateProvider: Provider<ResumableFileCreate>,
    private val uploadServiceFactory: UploadService.Factory,
    folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>,
    uploadManagerQueueProvider: Provider<UploadManagerQueue>,
) : PauseableTransport(), UploadManager, SyncConfigurationCallback,
    CoroutineScope, BatchFileCreatorHandler.FinalizationObserver {

    companion object {
        private val LOG_TAG = UploadManagerImpl::class.java.simpleName
    }

    private val actionRequestQueue = LinkedBlockingQueue<ActionBase>()
    private val actionLock = Any()
    private val uploadingItems = Collections.synchronizedMap(HashMap<FolderItem, UploadingInformation>())
    private var callbackTransfer: AbstractUploadCallback<List<FileNode>>? = null
    private var asyncUploadService: UploadService? = null
    private var resumableUploadService: UploadService? = null

    private var isAllCancelled = false

    private var uploadFailedFilesCount = 0

    private var batchFileCreatorHandler: BatchFileCreatorHandler? = null
    private var isScheduledBackup: Boolean = false

    private val folderItemTransferObserverStore: FolderItemTransferObserverStore by lazy {
        folderItemTransferObserverStoreProvider.get()
    }

    private val uploadManagerQueue: UploadManagerQueue by lazy { uploadManagerQueueProvider.get() }

    @Suppress("MaxLineLength", "LongMethod")
    private fun executeAction(action: ActionBase) {
        log.d(LOG_TAG, "executeAction(%s)", action.request)
        when (action.request) {
            // Pause runs before resume, so a request holding different pause and resume bits
            // pauses first and then resumes.
            ActionRequest.PAUSE_RESUME ->
                (action as ActionPauseResume).let {
                    if (it.pauseReason != 0)
                        doPause(it.pauseReason)
                    if (it.resumeReason != 0)
                        doResume(it.resumeReason)
                }
            // Cancel actions run in a new coroutine so executeAction returns without waiting for
            // the cancel to finish; pause/resume runs inline.
            ActionRequest.CANCEL_ITEM ->
                launch(coroutineContext) {
                    (action as ActionCancelItem).run {
                        doCancelItem(folderItem)
                    }
                }
            ActionRequest.CANCEL_BACKUP ->
                launch(coroutineContext) { doCancelBackup() }
            ActionRequest.CANCEL_ALL ->
                launch(coroutineContext) { doCancelAll(true) }
            else -> return
        }
    }

    /**
     * The class name is the fixed id this manager uses with the upload queue service.
     */
    private fun getUploadQueueServiceUserId() = UploadManagerImpl::class.java.name
    private fun getMaxParallelFileCount() = dvtConfigurable.getMaxParallelFileUploadsCount()
    /**
     * Values are copied to an array first so the sum runs over a snapshot instead of iterating the
     * synchronized map unguarded; null models or entries add 0.
     */
    private fun getTotalUploadingItemsSize(): Long {
        var totalUploadingItemSize = 0L
        uploadingItems.values.toTypedArray().forEach {
            totalUploadingItemSize += it?.totalBytes ?: 0L
        }
        return totalUploadingItemSize
    }

    private fun getRealTransferTime(): Long {
        var realTransferTime = 0L
        uploadingItems.values.toTypedArray().forEach {
            realTransferTime += it?.model?.realTransferTime ?: 0L
        }
        return realTransferTime
    }

    /**
     * The setting is in KB; multiplying by 1024L converts to bytes as a Long.
     */
    private fun getAsyncUploadMaxFileSize() =
        (dvtConfigurable.getAsyncUploadMaxFileSizeKb() * 1024L)

    /**
     * Counts the failure and finishes the item before observers are told, so observers see the
     * item already finished.
     */
    private fun handleUploadError(folderItem: FolderItem, uploadModel: UploadModel?, exception: Exception) {
        uploadFailedFilesCount += 1
        finishItem(folderItem, uploadModel, false)
        folderItemTransferObserverStore.notifyTransferFailed(folderItem, exception)
    }

    private fun isResumableUploadEnabled(): Boolean {
        return featureManager.isEnabled(DvtConstant.RESUMABLE_UPLOAD_IDENTIFIER)
    }

    private fun isBackgroundUploadEnabled(): Boolean {
        return featureManager.isEnabled(FeatureIdentifier("backgroundUploadCapabilityEnabled"))
    }

    private fun isBatchFileCreateEnabled(): Boolean {
        return featureManager.isEnabled(FeatureIdentifier("batchFileCreateEnabled"))
    }

    /**
     * Both services share batchFileCreatorHandler, so startBatchFileCreatorHandler must run first
     * for them to use batching; otherwise they get null.
     */
    private fun initializeUploadService() {
        log.d(
            LOG_TAG,
            "initializeUploadService, isScheduledBackup = $isScheduledBackup, " +
                    "isBackgroundUploadEnabled = ${isBackgroundUploadEnabled()}",
        )
        asyncUploadService = uploadServiceFactory.create(
            batchFileCreatorHandler,
            asyncFileCreateProvider.get()
        )
        resumableUploadService = uploadServiceFactory.create(
            batchFileCreatorHandler,
            resumableFileCreateProvider.get()
        )
    }

    private fun startBatchFileCreatorHandler() {
        log.d(LOG_TAG, "startBatchFileCreatorHandler called with isBatchFileCreateEnabled ${isBatchFileCreateEnabled()}")
        // The handler exists only while batch file create is enabled; it stays null otherwise.
        if (isBatchFileCreateEnabled()) {
            batchFileCreatorHandler = batchFileCreatorHandlerFactory.create(this).apply { start() }
        }
    }

    private fun startUpload(
        fileSize: Long,
        uploadModel: UploadModel,
        transferStatus: UploadTransferStatus,
        listener: UploadModelListener
    ): Boolean {
        var isSuccess = false

        // Chunk models start themselves; only FolderItemModel goes through a file-create service,
        // and any other model type reports false.
        if (uploadModel is UploadChunkModel) {
            isSuccess = uploadModel.startUpload(transferStatus, listener)
        } else if (uploadModel is FolderItemModel) {
            uploadModel.listener = listener
            // Files larger than the async limit go through the resumable service, the rest through
            // the async one. Example: a limit of 2048 KB gives 2,097,152 bytes, so a 3 MB file is
            // resumable. If the chosen service has not been created yet, the upload reports false.
            if (fileSize > getAsyncUploadMaxFileSize()) {
                if (null != resumableUploadService)
                    isSuccess = resumableUploadService!!.fileCreateOperation(uploadModel)
            } else {
                if (null != asyncUploadService)
                    isSuccess = asyncUploadService!!.fileCreateOperation(uploadModel)
            }
        }

        return isSuccess
    }

    private fun persistUploadSizeAndThreadValues() {
        log.d(LOG_TAG, "Saving MIN and MAX chunk size to preferences")
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount(
            "min_chunk_size_kb",
            dvtConfigurable.minChunkSize
        )
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount(
            "max_chunk_size_kb",
            dvtConfigurable.maxChunkSize
        )
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount(
            "upload_thread_count",
            dvtConfigurable.getUploadThreadCount()
        )
    }

    /**
     * Folds a new pause/resume request into the pending head of the queue instead of queueing it,
     * and returns true when the head absorbed it so the caller can skip enqueueing. Only the head
     * is looked at, so a pause/resume behind a different action is never merged.
     */
    private fun reduceActions(action: ActionBase): Boolean {
        // The peek is locked, but the head is then edited outside the lock, so this merge relies
        // on callers not running it concurrently with the consumer of actionRequestQueue.
        val top = synchronized(actionLock) { actionRequestQueue.peek() }

        if (top != null)
        {
            if (ActionRequest.PAUSE_RESUME == action.request && ActionRequest.PAUSE_RESUME == top.request
                && top is ActionPauseResume && action is ActionPauseResume)
            {
                val topAction : ActionPauseResume = top
                val newAction : ActionPauseResume = action

                log.d(
                    LOG_TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}",
                    topAction.pauseReason, topAction.resumeReason,
                    newAction.pauseReason, newAction.resumeReason
                )

                // Reason flags are bitmasks: OR-ing gathers every reason from both requests.
                // Example: head pause 0x1, new resume 0x1 gives pause 0x1 and resume 0x1 before
                // masking.
                topAction.pauseReason  = topAction.pauseReason  or newAction.pauseReason
                topAction.resumeReason = topAction.resumeReason or newAction.resumeReason
                // Reasons present in both pause and resume cancel each other out
                val mask = (topAction.pauseReason and topAction.resumeReason).inv()
                // Continuing the example, mask is ~0x1, so both become 0 and the head is dropped
                // below; pause 0x1 with resume 0x2 would keep both bits.
                topAction.pauseReason  = topAction.pauseReason  and mask
                topAction.resumeReason = topAction.resumeReason and mask

                if (topAction.pauseReason != 0 || topAction.resumeReason != 0)
                    log.d(LOG_TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x", topAction.pauseReason, topAction.resumeReason)
                else
                    synchronized(actionLock) {
                        log.d(LOG_TAG, "reduceActions(): true, resume annihilated by pause: 0x0")
                        // An all-zero pause/resume would do nothing in executeAction, so it is
                        // removed rather than left to run.
                        actionRequestQueue.poll()
                    }

                return true
            }
        }

        log.d(LOG_TAG, "reduceActions(): false")

        return false
    }

    /**
     * Cancels the client callback once, either when everything was cancelled and no item is still
     * uploading, or when one pending file is left. isAllCancelled is reset so a later batch can be
     * cancelled again.
     */
    private fun notifyCancelledIfLatest() {
        if (callbackTransfer != null
            && (isAllCancelled && !hasItemUploading()
                || 1 == pendingFilesCount)  // We want to notify the callback only if this is the last file
        ) {

            log.d(LOG_TAG, "notifyCancelled, upload canceled")
            callbackTransfer?.cancel()
            isAllCancelled = false
        }
    }

    /**
     * The upload is idle only when nothing waits in the queue and nothing is in flight.
     */
    private fun isUploadQueueEmpty(): Boolean {
        return uploadManagerQueue.isEmpty() && uploadingItems.isEmpty()
    }

    private fun notifyCallbackTransferSuccess(uploadFileNodes: List<FileNode>) {
        log.d(
            LOG_TAG, "onSuccess() mCallbackTransfer: " +
                    callbackTransfer?.javaClass?.name
        )
        callbackTransfer?.onSuccess(uploadFileNodes)
    }

    /**
     * Returns false when no callback is registered.
     */
    private fun notifyCallbackTransferError(exception: Exception): Boolean {
        return callbackTransfer?.onError(exception) ?: false
    }

    private fun hasItemUploading(): Boolean {
        return uploadingItems.values.toTypedArray().any { it != null }
    }

    /**
     * Clearing the field lets a later start create a fresh handler instead of reusing the stopped
     * one.
     */
    private fun stopBatchFileCreatorHandler() {
        log.d(LOG_TAG, "stopBatchFileCreatorHandler")
        batchFileCreatorHandler?.stop()
        batchFileCreatorHandler = null
    }

    class UploadingInformation(
        var totalBytes: Long,
        var model: UploadModel? = null
    )
}
