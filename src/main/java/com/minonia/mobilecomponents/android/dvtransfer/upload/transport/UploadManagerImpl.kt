/*
 * Runs a queue of file uploads from enqueueing through per-file transfer to end-of-session
 * reports. putItems fills the queue. startUpload drains it under a mutex into prepareUpload, which
 * reserves the item in uploadingItems and runs duplicate and quota checks. startUploadItem then
 * builds an upload model whose listener feeds finishItem, the error paths and cancel handling.
 * finishItem calls startUpload again, so draining continues until doFinishUpload closes the
 * session. Pause, resume and cancel requests pass through performAction, which runs them at once
 * under the inherited synchronizationLock or queues and merges them for processActionQueue. A
 * wrapper service stays alive while any registered user id remains.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.PowerManager
import android.util.SparseArray
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.R
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.internal.toHexString

/**
 * One shared instance that extends PauseableTransport for the pauseReason bits and receives sync
 * configuration changes and batch finalization results. It is its own CoroutineScope, so every
 * launch in it runs on the io context. Its state is mostly plain fields touched from listener
 * callbacks, coroutines and the action queue. Access is serialised at a few points: the
 * synchronized uploadingItems map, the atomics, the two mutexes, actionLock and the inherited
 * synchronizationLock.
 */
@Singleton
class UploadManagerImpl  @Inject @SuppressLint("InvalidWakeLockTag")
constructor(
    log: Log,
    powerManager: PowerManager,
    telephonyState: TelephonyState,
    resources: Resources,
    private val context: Context,
    private val uploadListener: UploadListener,
    private val reachability: Reachability,
    private val batteryState: BatteryState,
    private val uploadQueueState: UploadQueueState,
    private val queueProgressStorage: QueueProgressStorage,
    fileExistenceTaskFactory: FileExistenceTask.Factory,
    private val dvtConfigurable: DvtConfigurable,
    @Named("upload-observer-store")
    val folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>,
    private val dvtBackUpObserverStore: DVTBackUpObserverStore,
    private val wakeLockManager: WakeLockManager,
    downloadPermissionTaskFactory: DownloadPermissionTask.Factory,
    private val storage: Storage,
    private val folderItemUtils: FolderItemUtils,
    private val batchFileCreatorHandlerFactory: BatchFileCreatorHandler.Factory,
    private val featureManager: FeatureManager,
    private val uploadChunkModelFactory: UploadChunkModel.Factory,
    private val jobManager: JobManager,
    private val asyncFileCreateProvider: Provider<AsyncFileCreate>,
    private val resumableFileCreateProvider: Provider<ResumableFileCreate>,
    private val uploadServiceFactory: UploadService.Factory,
    private val uploadManagerQueueFactory: UploadManagerQueue.Factory,
    private val mediaDataClassTransfer: MediaDataClassTransfer,
    private val mediaStoreHelper: DvtMediaStoreHelper,
    contextPool: CoroutineContextProvider
) : PauseableTransport(log, reachability, telephonyState, batteryState),
    SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver,
    UploadManager,
    CoroutineScope {
    // Every launch in this class runs here, so cancel handling, re-queueing and the startUpload
    // loop happen off the caller's thread and may finish after the calling method returns.
    override val coroutineContext: CoroutineContext = contextPool.io
    // Set in prepareUpload when duplicate checking is on, and cleared first in doFinishUpload's
    // teardown. The progress and success callbacks ignore results once it is false.
    private val isUploading = AtomicBoolean(false)
    // Holds pause/resume and cancel actions that could not run at once in performAction.
    // processActionQueue drains it in order, and reduceActions may merge a new pause/resume into
    // its head instead of adding it.
    private val actionRequestQueue: LinkedBlockingQueue<ActionBase> = LinkedBlockingQueue<ActionBase>()
    // Guards each peek, poll and put on actionRequestQueue so that merging and draining see a
    // consistent head.
    private val actionLock = Any()
    private var sessionTransferData = SessionTransferData()
    // A key with a null value means prepareUpload has reserved the item while its duplicate and
    // quota checks run; startUploadItem replaces the null with the model and its progress. Readers
    // iterate over toTypedArray or toMutableMap copies because callbacks remove entries at the
    // same time. Its size counts toward the parallel-upload limit and toward getPendingFilesCount.
    private val uploadingItems = Collections.synchronizedMap(HashMap<FolderItem, UploadingInformation?>())
    // Tracks uploaded and total bytes for progress and answers the quota check in checkUsage. It
    // is reset per queue in startNewQueue and is told about every finished or removed item through
    // fileUploaded.
    internal var spaceUsageManager = UploadSpaceManager(
        log,
        downloadPermissionTaskFactory,
        dvtConfigurable
    )
    // Receives the same SessionTransferData instance as this class, so both add to one set of
    // session statistics.
    private var checkExistManager: UploadCheckExistManager = UploadCheckExistManager(
        log,
        folderItemUtils,
        fileExistenceTaskFactory,
        sessionTransferData)
    // When true, prepareUpload runs the existence check before the quota check, and doResume
    // starts items whose checks completed while paused. It is set true again for each new queue.
    private var checkDuplicates = true
// For upload of persisted checkSum
    private var persistedCheckSumSet: Set<String> = emptySet()
    // Created from the provider on first use. uploadManagerQueue is also lazy and receives this
    // store, so neither exists until the first queue operation.
    private val folderItemTransferObserverStore by lazy { folderItemTransferObserverStoreProvider.get() }
    // Ids of callers that asked for the wrapper service. startWrapperService adds ids and
    // stopService removes them, both under uploadQueueState's state lock, and stopService stops
    // the service only when the list becomes empty.
    private val wrapperServiceUsers = ArrayList<String>()

    private fun dumpServiceUsers() {
        log.d(LOG_TAG, "dumpServiceUsers #wlfs")
        for (user in wrapperServiceUsers) {
            log.d(LOG_TAG, "- service user: %s #wlfs", user)
        }
    }

    // Set by startUpload when it finds nothing to poll but the queue reports it is not finished.
    // putItems then restarts uploading even if the queue was not empty, and clears the flag.
    private var waitScanner = AtomicBoolean(false)
    private var digitalVaultBackupService: DigitalVaultBackUpService? = null
    // True for the duration of doCancelAll; startUpload and startUploadItem refuse to start
    // anything while it is set.
    private var cancellingUpload = false
    // When true, doCancelAll and doCancelItem keep the wake lock and the wrapper service.
    // doFinishUpload and startNewQueue clear it again.
    private var silentCancel = false
    private var currentFileSize = 0L
    // Counts aborts retried by onUploadAbort, compared against timeOutRetry. It is reset to 0
    // whenever the in-flight byte total grows and at each new queue.
    private var restartCount = 0
    private  var  wasCancelAllButtonHit = false
    // An item found to be a duplicate while pauseReason was exactly 8. doResume(8) uploads it and
    // clears this field.
    private var duplicateItem: FolderItem? = null
    // These three counters are reset in startNewQueue. increaseUploadedCount raises
    // uploadedFilesCount by one, but not past the queue's total.
    private var uploadFailedFilesCount = 0
    private var uploadSuccessFilesCount = 0
    private var uploadedFilesCount = 0
    private var chunkOptimizationEnabled = false
    // A polled item that could not start yet, either for lack of a free slot or because a chunked
    // upload has to run alone. startUpload tries it again before polling, so queue order is kept.
    private var currentFolderItem: FolderItem? = null
    // Set by doCancelAll. notifyCancelledIfLatest reads it to send one cancel callback and then
    // clears it.
    private var isAllCancelled = false
    // startWrapperService stores these two flags so that resume can restart the service with the
    // same parameters.
    private var isForegroundRequired = false
    private var isMediaUploadRunningInForegroundMode = false
    private var isScheduledBackup = false
    private var lastUploadActionManual = false
    // Uri string of the last item handed to startUploadItem.
    // checkAfterCancelAllButtonAndFileTaskComplete matches queued items against it, ignoring case.
    private var lastUploadingItemBeforeCancelAll: String? = null
    // When true, turning the WiFi-only setting on in onConfigurationChanged still allows any
    // network.
    private var manualNoWiFiOverride = false
    // Bytes sent while WiFi was not reachable, compared with getMobileUploadLimit. It is reset per
    // queue and at the end of each session, and startUploadItem may raise it from persisted
    // progress.
    private var mobileUploadCounter = 0L
    private var startUploadTime = 0L
    // backupMutex lets only one startUpload loop run at a time. queueMutex serialises putItems so
    // that its empty-check and its add happen together.
    private val backupMutex = Mutex()
    private val queueMutex = Mutex()

    private var callbackTransfer: AbstractUploadCallback<List<FileNode>?>? = null

    // When true, a server duplicate of a manual-backup item is uploaded again using the server's
    // content token and checksum, instead of being finished as a duplicate.
    private var cloneDuplicateForManualUpload =
        resources.getBoolean(R.bool.dvt_clone_duplicate_for_manual_upload)

    private var permissionCallbackTransfer: DvtGuiCallback<Boolean?>? = null

    // initializeUploadService builds both services per queue. The batch handler exists only while
    // the batch-create feature is enabled, and doFinishUpload stops and clears it.
    private var asyncUploadService: UploadService? = null
    private var resumableUploadService: UploadService? = null
    private var batchFileCreatorHandler: BatchFileCreatorHandler? = null
    private val uploadManagerQueue: UploadManagerQueue by lazy {
        uploadManagerQueueFactory.create(spaceUsageManager, folderItemTransferObserverStore)
    }
    // A partial wake lock created once with the instance. Acquiring and releasing it always go
    // through wakeLockManager.
    private val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ").also {
        log.d(LOG_TAG, "wakeLock created")
    }

    // Registers as the listener for sync configuration changes, so onConfigurationChanged is
    // called for the whole life of the instance.
    init {
        dvtConfigurable.addSyncConfigurationListener(this)
    }

    // A null item is ignored. Other items go through performAction, so the cancel is ordered with
    // pending pause and resume requests and runs in a coroutine.
    override fun cancelItem(folderItem: FolderItem?) {
        log.d(LOG_TAG, "cancelItem()")
        if (folderItem != null) {
            performAction(ActionCancelItem(folderItem))
        }
    }

    internal fun getItemRepositoryQuery(): ItemRepositoryQuery? = itemRepositoryQuery

    /** Item repository query for [item]. Uses the repository name
     * of [item] if it is set and not empty, otherwise the default name.
     * If no [ItemRepositoryQuery] is set, null will be returned. */
    internal fun   getItemRepositoryQuery(item: FolderItem): ItemRepositoryQuery? =
        itemRepositoryQuery?.let { itemRepoQuery ->
            ItemRepositoryQuery().apply {
                // An empty repository name is treated like a missing one, so both fall back to the
                // stored query's name. The type always comes from the stored query, and each call
                // returns a new query object.
                name = item.getItemRepoName()?.let {
                    it.ifEmpty { null }
                } ?: run {
                    itemRepoQuery.name
                }
                type = itemRepoQuery.type
            }
        }

    // Set only by startWrapperService. While it is null, startUploadItem starts no uploads and
    // resume does not restart the wrapper service.
    private var itemRepositoryQuery: ItemRepositoryQuery? = null
    // Cancels only when the item's uri string contains the external storage root path; items
    // without a uri are never cancelled here.
    private fun cancelItem(folderItem: FolderItem, extStoragePath: String) {
        if (folderItem.uri != null) {
            log.d(
                LOG_TAG,
                "for loop filename: ${folderItem.uri}"
            )
            if (folderItem.uri.toString().contains(extStoragePath)) {
                performAction(ActionCancelItem(folderItem))
            }
        }
    }

    // Keeps the upload model together with the bytes transferred and the total bytes of that upload.
    data class UploadingInformation(
        val model: UploadModel,
        var bytesTransferred: Long,
        var totalBytes: Long
    )

    // Set from onExternalStorageChange and read in prepareUpload's duplicate-check result,
    // together with checkDescIfExternalStorageRemoved.
    private var isExternalStorageRemoved = false

    // Applies pause/resume synchronously on the calling thread, pause bits before resume bits. The
    // three cancel requests are suspend work and are launched as coroutines, so they finish after
    // this returns. Requests of any other kind are ignored.
    @Suppress("MaxLineLength", "LongMethod")
    private fun executeAction(action: ActionBase) {
        log.d(LOG_TAG, "executeAction(%s)", action.request)
        when (action.request) {
            ActionRequest.PAUSE_RESUME ->
                (action as ActionPauseResume).let {
                    // A merged action can carry both kinds of bits. reduceActions strips bits
                    // present in both, and pause() and resume() each fill only one side, so the
                    // pause and resume bits here never share a bit.
                    if (it.pauseReason != 0)
                        doPause(it.pauseReason)
                    if (it.resumeReason != 0)
                        doResume(it.resumeReason)
                }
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

    // This class's name is the service user id for its own uploads. stopWrapperService(String)
    // treats this id as a request to finish the upload session.
    private fun getUploadQueueServiceUserId() = UploadManagerImpl::class.java.name

    private fun getMaxParallelFileCount() = dvtConfigurable.maxParallelFileUploadsCount

    // Entries still being prepared have no model and add 0. The map is copied to an array first
    // because callbacks change it during the loop.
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

    // The configured size is in kilobytes; for example, 5120 gives 5,242,880 bytes. Only files
    // strictly larger than that take the resumable or chunked path.
    private fun getAsyncUploadMaxFileSize() =
        (dvtConfigurable.asyncUploadMaxFileSizeKb * 1024L)

    // The failed count is raised before finishItem, which frees the slot and calls startUpload
    // again. Observers hear about the failure after the item has been removed.
    private fun handleUploadError(folderItem: FolderItem, uploadModel: UploadModel?, exception: Exception) {
        uploadFailedFilesCount += 1
        finishItem(folderItem, uploadModel, false)
        folderItemTransferObserverStore.notifyTransferFailed(folderItem, exception)
    }

    // The three feature checks are read on every call, so a flag change takes effect at the next
    // decision rather than at the next queue.
    private fun isResumableUploadEnabled(): Boolean {
        return featureManager.isEnabled(DvtConstant.RESUMABLE_UPLOAD_IDENTIFIER)
    }

    private fun isBackgroundUploadEnabled(): Boolean {
        return featureManager.isEnabled(FeatureIdentifier("backgroundUploadCapabilityEnabled"))
    }

    private fun isBatchFileCreateEnabled(): Boolean {
        return featureManager.isEnabled(FeatureIdentifier("batchFileCreateEnabled"))
    }

    // Both services receive the current batchFileCreatorHandler, which is null when batch creation
    // is disabled; startNewQueue therefore calls startBatchFileCreatorHandler first.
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
        if (isBatchFileCreateEnabled()) {
            batchFileCreatorHandler = batchFileCreatorHandlerFactory.create(this).apply { start() }
        }
    }

    // An UploadChunkModel starts itself from transferStatus. A FolderItemModel gets the listener
    // and is handed to the resumable or async service by the same size threshold used in
    // createUploadModel. With a 5,242,880-byte limit, a 10 MB file goes to resumableUploadService
    // and a 1 MB file to asyncUploadService. If the chosen service is missing, the result stays
    // false, and startUploadItem then finishes the item without clearing its progress.
    private fun startUpload(
        fileSize: Long,
        uploadModel: UploadModel,
        transferStatus: UploadTransferStatus,
        listener: UploadModelListener
    ): Boolean {
        var isSuccess = false

        if (uploadModel is UploadChunkModel) {
            isSuccess = uploadModel.startUpload(transferStatus, listener)
        } else if (uploadModel is FolderItemModel) {
            uploadModel.listener = listener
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

    // Called from initializePersistedChecksumList only when no persisted progress exists. It saves
    // the current chunk sizes and thread count under these keys.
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
            dvtConfigurable.uploadThreadCount
        )
    }

    // Merges a pause/resume action into a pause/resume action at the queue head instead of
    // queueing it; any other pairing returns false and the caller enqueues. For example, head
    // pause 0x100 and new resume 0x80 give pause 0x100 and resume 0x80. Head pause 0x100 and new
    // resume 0x100 cancel out: both become 0 and the head is removed. Either kind of merge returns
    // true, so the new action is not queued.
    private fun reduceActions(action: ActionBase): Boolean {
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

                topAction.pauseReason  = topAction.pauseReason  or newAction.pauseReason
                topAction.resumeReason = topAction.resumeReason or newAction.resumeReason
                // Reasons present in both pause and resume cancel each other out
                val mask = (topAction.pauseReason and topAction.resumeReason).inv()
                topAction.pauseReason  = topAction.pauseReason  and mask
                topAction.resumeReason = topAction.resumeReason and mask

                if (topAction.pauseReason != 0 || topAction.resumeReason != 0)
                    log.d(LOG_TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x", topAction.pauseReason, topAction.resumeReason)
                else
                    synchronized(actionLock) {
                        log.d(LOG_TAG, "reduceActions(): true, resume annihilated by pause: 0x0")
                        // A head with no bits left would do nothing when executed, so it is
                        // removed from the queue.
                        actionRequestQueue.poll()
                    }

                return true
            }
        }

        log.d(LOG_TAG, "reduceActions(): false")

        return false
    }

    // Sends a single cancel callback in two cases: cancel-all is in progress and no model is
    // active, or exactly one file is still pending. Clearing isAllCancelled keeps the cancel-all
    // case from firing twice.
    private fun notifyCancelledIfLatest() {
        if (callbackTransfer != null
            && (isAllCancelled && !hasItemUploading()
                || 1 == getPendingFilesCount())  // We want to notify the callback only if this is the last file
        ) {

            log.d(LOG_TAG, "notifyCancelled, upload canceled")
            callbackTransfer?.cancel()
            isAllCancelled = false
        }
    }

    // Reserved items with no model yet also count, so a queue whose items are still being prepared
    // is not empty.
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

    // Returns the callback's answer, or false when no callback is set.
    private fun notifyCallbackTransferError(exception: Exception?): Boolean {
        return callbackTransfer?.onError(exception) ?: false
    }

    // Only entries that already hold a model count; items still in their duplicate or quota check
    // do not.
    private fun hasItemUploading(): Boolean {
        return uploadingItems.values.toTypedArray().any { it != null }
    }

    private fun stopBatchFileCreatorHandler() {
        log.d(LOG_TAG, "stopBatchFileCreatorHandler")
        batchFileCreatorHandler?.stop()
        batchFileCreatorHandler = null
    }

    // Removes the id under uploadQueueState's state lock. The service is stopped and the
    // foreground flag cleared only when the last user has gone. An unknown id changes nothing.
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
                wrapperServiceUsers.remove(serviceUserId)
                if (wrapperServiceUsers.isEmpty()) {
                    log.d(LOG_TAG, "stopWrapperService: no users left, stopping service #wlfs")
                    val intent = Intent(context, UploadQueueService::class.java)
                    context.stopService(intent)
                    isMediaUploadRunningInForegroundMode = false
                } else {
                    log.d(LOG_TAG, "stopWrapperService: can not stop, there are other users #wlfs")
                }
            }
            dumpServiceUsers()
        }
    }

    // Starts each item whose existence check finished, then resets the manager so the same results
    // are not used twice. startUploadItem skips items that are no longer reserved in
    // uploadingItems.
    private fun uploadExistingTaskAndReset() {
        for (folderItem in checkExistManager.getCompleted()) {
            startUploadItem(folderItem)
        }
        checkExistManager.reset()
    }

    @SuppressLint("WakelockTimeout")
    override fun acquireWakeLock() {
        wakeLockManager.acquireWakeLock(wakeLock, LOG_TAG)
    }

    // New bits are ORed into the existing overrides, then each overridden reason is re-evaluated.
    // 0x80 (the 128 roaming bit) resumes through onRoamingStart. 0x100 (256) resumes through
    // onBatteryLow, because the overrides are now nonzero. 0x200 (512) resumes through
    // handleMobileUploadLimit. 0x800 (2048) also switches the allowed network to Any before
    // resuming. Overrides stay until doFinishUpload or startNewQueue clears them, or until
    // onBatteryOk or onRoamingStop clears the matching bit.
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

    // The queue is told before the comparison below reads backupItemCount. For example, with 3
    // backup items and 3 pending files everything is cancelled; with 3 backup items and 5 pending
    // files only the backup items are.
    override fun cancelBackupItems(forceCancelAllUploads: Boolean) {
        log.d(LOG_TAG, "cancelBackupItems()")
        uploadManagerQueue.backupCancelled()

        // Cancel everything when forced or when only backup items are pending
        if (forceCancelAllUploads || uploadManagerQueue.backupItemCount == getPendingFilesCount()) {
            cancelAll()
        } else {
            cancelBackup()
        }
    }

    // When the cancel-all button was hit, the last started item is reported completed if it is
    // still queued, and the session finishes as cancelled. The flag is cleared in every case.
    override fun checkAfterCancelAllButtonAndFileTaskComplete() {
        log.v(LOG_TAG, "checkAfterCancelAllButtonAndFileTaskComplete(" + wasCancelAllButtonHit + ")")
        if (wasCancelAllButtonHit) {
            log.v(LOG_TAG, "wasCancelAllButtonHit == true")
            for (folderItem in uploadManagerQueue.all.toTypedArray()) {
                if (folderItem.uri != null && folderItem.uri.toString().equals(lastUploadingItemBeforeCancelAll, ignoreCase = true)) {
                    log.v(LOG_TAG, "found element=$lastUploadingItemBeforeCancelAll")
                    folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                }
            }
            onUploadFinished(true)
        }
        wasCancelAllButtonHit = false
    }

    override fun checkDescIfExternalStorageRemoved(): Boolean = false

    // On success the item goes straight to startUploadItem. A quota failure calls
    // triggerQuotaExceededError, and errors go to onPermissionError so that login failures can
    // reach the permission callback.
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

    // Also forgets the held item, so the next startUpload polls the fresh queue.
    override fun clearUploadDescriptionItemList() {
        uploadManagerQueue.reset(true)
        currentFolderItem = null
    }

    // Chooses the model by comparing the size with getAsyncUploadMaxFileSize. With a
    // 5,242,880-byte limit, a 2 MB file gets a FolderItemModel. An 8 MB file gets a
    // FolderItemModel when resumable upload is enabled; otherwise it gets an UploadChunkModel
    // created with this instance and the batch handler, which may be null.
    internal fun createUploadModel(
        itemRepositoryQuery: ItemRepositoryQuery,
        folderItem: FolderItem,
        fileSize: Long,
    ): UploadModel {
        log.d(LOG_TAG, "itemRepositoryQuery - name = ${itemRepositoryQuery.name}, type = ${itemRepositoryQuery.type}")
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

    // Starts from the current chunk and thread configuration; getUploadStatus then fills in any
    // persisted progress.
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun createUploadStatus(checksum: String?, fileSize: Long) = UploadTransferStatus(
        dvtConfigurable.minChunkSize,
        dvtConfigurable.maxChunkSize,
        dvtConfigurable.uploadThreadCount,
        checksum,
        fileSize,
    )

    // totalBytes starts at 0 and is set by the first progress callback.
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun createUploadingInformation(model: UploadModel, bytesTransferred: Long) = UploadingInformation(model, bytesTransferred, 0L)

    // The flags are set first so that startUpload and startUploadItem refuse new work while
    // cancelling. Queued items are then polled one by one and reported failed with 320, and active
    // models are cancelled and reported. Next, counters and the queue are reset, and
    // onUploadFinished(true) tears down the session through doFinishUpload. cancellingUpload is
    // cleared only at the end.
    internal suspend fun doCancelAll(updateNotification: Boolean) {
        log.d(LOG_TAG, "> doCancelAll($updateNotification)")
        isAllCancelled = true
        cancellingUpload = true
        checkExistManager.cancelAll()
        if (!silentCancel) {
            releaseWakeLock()
            stopWrapperService()
        }
        notifyBackupFailure(322)
        log.d(LOG_TAG, "before remove queueSize=" + getPendingFilesCount())
        var folderItem = uploadManagerQueue.poll()
        while (folderItem != null) {
            folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
            folderItem = uploadManagerQueue.poll()
        }
        log.d(LOG_TAG, "after remove queueSize=" + getPendingFilesCount())
        if (!uploadingItems.isEmpty()) {
            if (hasItemUploading()) {
                log.d(LOG_TAG, "doCancelAll, has uploading items")
                for ((item, info) in uploadingItems.toMutableMap()) {
                    info?.model?.cancelUpload()
                    folderItemTransferObserverStore.notifyTransferFailed(item, DvtException(320))
                }
            } else {
                notifyCancelledIfLatest()
            }
        }
        // The queue has just been drained, so this equals the number of reserved or active items;
        // for example, 2 active and 5 queued gives 2.
        uploadFailedFilesCount = getPendingFilesCount()
        uploadingItems.clear()
        uploadManagerQueue.reset(true)
        uploadedFilesCount = uploadManagerQueue.uploadTotalFilesCount - 1
        // Pause bits are dropped so that a following queue is not held back by them.
        pauseReason = 0
        callbackTransfer?.onCancelAll(updateNotification)
        onUploadFinished(true)
        cancellingUpload = false
        duplicateItem = null
        currentFolderItem = null
        log.d(LOG_TAG, "< doCancelAll()")
    }

    // Queued items are cancelled before active ones. Both loops run over copies because
    // doCancelItem removes items from the queue and from the map.
    internal suspend fun doCancelBackup() {
        log.d(
            LOG_TAG,
            "> doCancelBackup(" + uploadManagerQueue.size() + ", " + uploadingItems.size + ")",
        )
        // Cancel queued backup items first
        for (folderItem in uploadManagerQueue.toArray()) {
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

    // Returns the first backup transfer whose types match the item's data class type, or null when
    // no backup service is set.
    internal fun getDataTransferOfType(item: FolderItem): DataClassTransfer? {
        val type = item.dataClassType
        return digitalVaultBackupService?.backupTransfers?.find { it.types == type }
    }

    // An item that is already reserved or uploading is cancelled at its existence check and at its
    // model, then finished without clearing persisted progress; finishItem then refills the slot.
    // A queued item is only removed and counted. Afterwards, if nothing is pending, the callback
    // gets onCancelAll and backup observers get a 320 failure; otherwise the callback gets
    // onItemsChanged.
    internal suspend fun doCancelItem(folderItem: FolderItem) {
        log.d(LOG_TAG, "> doCancelItem(), queueSize=" + getPendingFilesCount())

        uploadManagerQueue.itemCancelled(folderItem)
        folderItemTransferObserverStore
            .notifyTransferFailed(folderItem, DvtException(320))
        if (uploadingItems.containsKey(folderItem)) {
            log.d(LOG_TAG, "\titem is being uploaded, cancel upload of single file")
            checkExistManager.cancelItem(folderItem)
            val infoUploadingFile: UploadingInformation? = uploadingItems[folderItem]
            infoUploadingFile?.model?.cancelUpload()
            // Clears bits 0x2 and 0x8; for example, 0x108 becomes 0x100.
            pauseReason = pauseReason and 0xa.inv()
            finishItem(folderItem, infoUploadingFile?.model, false)
            // The wake lock and service are kept while files remain or when the cancel is silent.
            // The service is also kept while any pause bit is set.
            if (getPendingFilesCount() == 0 && !silentCancel) {
                releaseWakeLock()
                if (pauseReason == 0) {
                    stopWrapperService()
                }
            }
        } else {
            // was in queue
            spaceUsageManager.fileUploaded(folderItem)
            uploadManagerQueue.remove(folderItem)
            increaseUploadedCount()
        }
        callbackTransfer?.let {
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

    // If not cancelled and jobs are still pending, only CONTENT_COMPLETE is reported and the
    // session stays open; onJobManagerRefreshed calls this again later. Otherwise the session is
    // torn down in order: clear the uploading flag, stop the batch handler, mark the session end,
    // and release the wake lock and service. Then observers and the callback are informed, the
    // status is saved, and per-session counters and overrides are reset. The queue is cleared only
    // when cancelled.
    internal fun doFinishUpload(canceled: Boolean, error: Boolean) {
        log.d(LOG_TAG, "doFinishUpload(), canceled: $canceled, uploadFailedFilesCount = $uploadFailedFilesCount, hasPendingJob: ${jobManager.hasPendingJobs()}")
        if(!canceled && jobManager.hasPendingJobs()){
            notifyObserver(false, false, "CONTENT_COMPLETE")
        }else{
            log.d(LOG_TAG, "doFinishUpload(), onUploadFinished, upload files count = ${uploadManagerQueue.uploadTotalFilesCount}")
            isUploading.set(false)
            stopBatchFileCreatorHandler()
            sessionTransferData.markSessionEnd()

            releaseWakeLock()
            stopWrapperService()
            // Any failed file sets the error flag, so one failure among many makes notifyObserver
            // report 305 instead of completion.
            notifyObserver(
                canceled,
                (uploadFailedFilesCount > 0) || error,
                "COMPLETE"
            )
            callbackTransfer?.let {
                it.onFinished(
                    currentFileSize,
                    uploadManagerQueue.uploadTotalFilesCount
                )
            }
            dvtConfigurable.saveLastUploadStatus(
                uploadManagerQueue.uploadTotalFilesCount
            )
            forgetServices()
            spaceUsageManager.forceRemoteCall()
            checkExistManager.reset()
            silentCancel = false
            overriddenPauseReasons = 0
            resetMobileUploadCounter()
            if (canceled) {
                clearUploadDescriptionItemList()
            }
        }
    }

    // Acts only when super.pause returns true. A reason containing bit 8 leaves running uploads
    // alone. Any other reason cancels every reserved or active item and puts it back in the queue
    // as a retried, paused item.
    internal fun doPause(pauseReason: Int) {
        log.d(LOG_TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", pauseReason,
            this.pauseReason, this.pauseReason or pauseReason)
        if (super.pause(pauseReason)) {
            if ((pauseReason and 8) == 0) {
                // The keys are copied first because the loop removes them from the map.
                val workingItems: List<FolderItem> = uploadingItems.keys.toList()
                log.d(LOG_TAG,"doPause, pendingItemsQueue size = ${uploadManagerQueue.size()},  uploadingItems size = ${uploadingItems.size}")

                log.d(LOG_TAG, "doPause, uploading item count = ${workingItems.size}")
                // stop the running uploads and put their items back into the queue
                workingItems.forEach { workingItem ->
                    checkExistManager.cancelItem(workingItem)
                    uploadingItems.remove(workingItem)?.model?.cancelUpload()
                    uploadManagerQueue.itemCancelled(workingItem)
                }

                // Re-adding runs in a coroutine, so it may complete after doPause returns and
                // after the checkExistManager.reset below.
                launch(coroutineContext) {
                    uploadManagerQueue.add(
                        workingItems,
                        retryFile = true,
                        isPausedItem = true
                    )
                    log.d(LOG_TAG, "doPause, backupItems = ${uploadManagerQueue.backupItemCount}")
                }
                checkExistManager.reset()
                releaseWakeLock()
            }
        }
    }

    // Acts only when super.resume returns true. A resume with exactly 8 only uploads a held
    // duplicate. A combined value such as 0x108 takes the other branches, which start items whose
    // existence checks completed, or else restart the queue.
    internal fun doResume(resumeReason: Int) {
        log.d(LOG_TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", resumeReason,
            pauseReason, pauseReason and resumeReason.inv())
        if (super.resume(resumeReason)) {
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

    // clearProgress is true only after a success or a server duplicate, so failed and cancelled
    // items keep their persisted chunk progress. Every call ends in startUpload, which moves the
    // queue on after each file.
    internal fun finishItem(folderItem: FolderItem, uploadModel: UploadModel?, clearProgress: Boolean) {
        log.d(LOG_TAG, "> finishItem(), for %s, queueSize=%d", folderItem.name, getPendingFilesCount())
        if (clearProgress) {
            log.d(LOG_TAG, "finish called clearing progress for checksum : %s ", folderItem.checksum)
            clearPersistedProgress(folderItem.checksum)
        } else {
            log.d(LOG_TAG, "finish called but not clearing progress for checksum : %s ", folderItem.checksum)
        }
        uploadManagerQueue.itemCancelled(folderItem)
        uploadingItems.remove(folderItem)
        spaceUsageManager.fileUploaded(folderItem)
        increaseUploadedCount()
        val fileSize = folderItem.getFileSize(log, dvtConfigurable, mediaStoreHelper)
        getDataTransferOfType(folderItem)?.updateStats(fileSize)
        if (uploadModel != null) {
            sessionTransferData.addTotalTransferElapsedTime(uploadModel.realTransferTime)
            sessionTransferData.addTotalIdleTime(uploadModel.idleTime)
            sessionTransferData.addRealTransferFileSize(fileSize)
        }
        notifyMediaDataClassTransferUpdated()
        notifyProgress()
        log.d(LOG_TAG, "< finishCurrentItem(), queue size = ${uploadManagerQueue.size()}, uploading queue size = ${uploadingItems.size}")
        startUpload()
    }

    // Percentage of in-flight bytes over currentFileSize; for example, 250 of 1000 gives 25. A
    // size of 0 returns 0 instead of dividing by zero.
    override fun getCurrentFileProgress(): Int {

        var value = 0
        if (0L != currentFileSize) {
            value = (getCurrentUploadingItemsSize() * 100 / currentFileSize).toInt()
        }
        return value
    }

    override fun getCurrentFileSize(): Long {
        return currentFileSize
    }

    // Reserved entries without information add 0.
    internal fun getCurrentUploadingItemsSize(): Long {
        var result: Long = 0
        for (info in uploadingItems.values.toTypedArray()) {
            result += info?.bytesTransferred ?: 0L
        }
        return result
    }

    override fun getCurrentUploadedSize(): Long {
        return spaceUsageManager.uploadedSize
    }

    override fun getCurrentSessionTransferData(): SessionTransferData {
        return sessionTransferData
    }

    override val descriptionItemList: List<FolderItem>
        get() = uploadManagerQueue.all

    // Converts kilobytes to bytes; for example, 51200 gives 52,428,800.
    internal fun getMobileUploadLimit(): Long {
        return dvtConfigurable.confirmAfterMobileUploadSizeKb * 1024
    }

    // Reserved items still being checked count as pending.
    override fun getPendingFilesCount(): Int {
        return uploadingItems.size + uploadManagerQueue.size()
    }

	// Refreshes the statistics before returning them, unlike getCurrentSessionTransferData.
	override fun getSessionTransferData(): SessionTransferData {
		sessionTransferData.updateIfNecessary(
			log,
			uploadedFilesCount,
			uploadManagerQueue.uploadTotalFilesCount,
			getCurrentUploadingItemsSize(),
			spaceUsageManager.uploadedSize,
			spaceUsageManager.uploadTotalSize,
			getRealTransferTime()
		)
		return sessionTransferData
	}

	override var isLastUploadActionManual: Boolean
		get() = lastUploadActionManual
		set(isManual) {
			lastUploadActionManual = isManual
		}

	override fun getSilentCancel() = silentCancel

	override fun getUploadedFilesCount() = uploadedFilesCount

	override fun getUploadFailedFilesCount() = uploadFailedFilesCount

	override fun getTotalFailedFilesCount() = uploadManagerQueue.size()

	override fun getTotalSuccessFilesCount() = uploadSuccessFilesCount

	override fun onCall() {}

	// 256: low battery pause reason bit
	@Synchronized
	override fun onBatteryLow() {
		// Any nonzero overriddenPauseReasons, not just the 256 bit, makes a low battery lift the
		// 256 reason instead of setting it.
		log.d(LOG_TAG, "onBatteryLow[0x%h]", this)
		if (overriddenPauseReasons == 0) {
			pause(256)
		} else {
			resume(256)
		}
	}

	// Drops the battery override so that a later low battery pauses again.
	@Synchronized
	override fun onBatteryOk() {
		log.d(LOG_TAG, "onBatteryOk[0x%h]", this)
		overriddenPauseReasons = (overriddenPauseReasons
				and 256.inv())
		resume(256)
	}

	// Only a change to the WiFi setting key matters, and the loop stops at the first match. With
	// WiFi-only on and no manual override, the allowed network is WiFi; otherwise it is Any.
	// Turning the setting off also lifts a 2048 pause.
	override fun onConfigurationChanged(changes: List<String>): Boolean {
		log.d(LOG_TAG, "onConfigurationChanged")
		if (changes.isNotEmpty()) {
			val wifiSetting = dvtConfigurable.settingWifiValue
			for (change in changes) {
				if (wifiSetting == change) {
					val wifiValue = dvtConfigurable.wifiSettingAsBoolean
					setAllowedNetwork(if (wifiValue && !manualNoWiFiOverride) "WiFi" else "Any")
					// 2048: pause reason lifted once the WiFi-only setting is turned off
					if (!wifiValue && 2048 == (pauseReason and 2048)) {
						resume(2048)
					}
					return true
				}
			}
		}
		return false
	}

	// The batch handler has finalised every file, so the session ends without cancellation or
	// error.
	override fun onAllFilesFinalized() {
		log.d(LOG_TAG, "onAllFilesFinalized")
		doFinishUpload(false, false)
	}

	// Re-checks the mobile limit on every connection, so reaching WiFi lifts a 512 pause.
	override fun onAfterConnected(wifiConnected: Boolean) {
		super.onAfterConnected(wifiConnected)
		handleMobileUploadLimit(wifiConnected)
	}

	// Persisted progress is read only for a non-empty checksum. When tokens are found, the total
	// size is set, and the transferred bytes and chunk statuses are derived from the tokens.
	internal fun getUploadStatus(checksum: String?, size: Long): UploadTransferStatus {
		val uploadStatus = createUploadStatus(checksum, size)

		val fileCheckSum = uploadStatus.getFileCheckSum()
		if (!fileCheckSum.isNullOrEmpty() ) {
			 queueProgressStorage.read(uploadStatus)
		}

		if (uploadStatus.tokens.size() > 0) {
			log.d(LOG_TAG, "Persisted information found for file checksum : $checksum")
			uploadStatus.totalBytes = size
			populateUploadStatusRemainingFields(uploadStatus)
		}
		return uploadStatus
	}

	// With no persisted progress at all, the current chunk configuration is saved.
	override fun initializePersistedChecksumList() {

		persistedCheckSumSet = queueProgressStorage.readCheckSums()

		if (persistedCheckSumSet.isEmpty()) {
			persistUploadSizeAndThreadValues()
		}

	}

	// Does nothing when no backup service is set.
	override fun notifyBackupFailure(backupError: Int) {
		digitalVaultBackupService?.let { service ->
			dvtBackUpObserverStore.onBackUpFailed(service, backupError)
		}
	}

	// Reserved items still being checked keep this false.
	override val isUploadFinished: Boolean get() = uploadManagerQueue.isFinished() && uploadingItems.isEmpty()

	// Builds one status per chunk index, from 0 up to totalNumOfChunks minus 1, and marks the
	// indexes that have a token. For example, 4 chunks with tokens at 0 and 2 give the statuses 3,
	// default, 3, default.
	internal fun initializeSuccessfulChunksStatuses(totalNumOfChunks: Int, tokens: SparseArray<String>): ArrayList<ChunkStatus>{
		val successfulChunks = ArrayList<ChunkStatus>()
		var index = 0

		while (successfulChunks.size < totalNumOfChunks) {
			val chunkStatus = ChunkStatus()

			if (tokens[index] != null) {
				// 3: chunk already uploaded successfully
				chunkStatus.statusCode = 3
				log.d(LOG_TAG, "Adding successful chunk ref for index : $index")
			}
			successfulChunks.add(chunkStatus)
			index++
		}

		return successfulChunks
	}

	// Matches the UploadChunkModel branch of createUploadModel: resumable upload off and size
	// above the limit.
	internal fun isChunkedUpload(folderItem: FolderItem): Boolean {
		return !isResumableUploadEnabled() && folderItem.getFileSize(log, dvtConfigurable, mediaStoreHelper) > getAsyncUploadMaxFileSize()
	}

	// Reserved items still being checked are included, since the keys are read. With resumable
	// upload on, this is always false.
	internal fun isChunkedFileUploading(): Boolean {
		return if (!isResumableUploadEnabled()) {
			uploadingItems.keys.toTypedArray().any {
				val fileSize = it.getFileSize(log, dvtConfigurable, mediaStoreHelper)
				log.d(LOG_TAG, "isChunkedFileUploading(), file size  = $fileSize, asyncUploadMaxFileSize = ${getAsyncUploadMaxFileSize()}")
				fileSize > getAsyncUploadMaxFileSize()
			}
		} else {
			false
		}
	}

	// Does not raise the count past the queue total; with a total of 3 and a count of 3, the count
	// stays 3.
	internal fun increaseUploadedCount() {
		if (uploadedFilesCount < uploadManagerQueue.uploadTotalFilesCount) {
			uploadedFilesCount++
		}
	}

	internal fun notifyProgress() {
		digitalVaultBackupService?.let {
			val mediaCount = uploadManagerQueue.uploadTotalFilesCount
			if (mediaCount > 0) {
				// Ratio of uploaded to total files, capped at 1; for example, 2 of 4 gives 0.5.
				// Nothing is sent while the total is 0.
				val progress = (uploadedFilesCount.toFloat() / mediaCount).coerceAtMost(1.0f)
				log.d(LOG_TAG, "notifyProgress($uploadedFilesCount,$mediaCount) = $progress")
				dvtBackUpObserverStore.onBackUpProgress(it, progress)
			}
		}
	}

	// Counts only while uploading and while WiFi is not reachable. For example, with a limit of
	// 1,000,000 and a counter of 900,000, a 200,000-byte part gives 1,100,000.
	// handleMobileUploadLimit(false) then pauses with 512 unless that reason is overridden.
	@Synchronized
	internal fun increaseMobileUploadCounterIfNecessary(partSizeBytes: Int) {
		if (isUploading() && !reachability.isReachable("WiFi")) {
			mobileUploadCounter = partSizeBytes.toLong() + mobileUploadCounter
			log.d(LOG_TAG, "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload limit=%d", partSizeBytes, mobileUploadCounter, getMobileUploadLimit())
			if (mobileUploadCounter >= getMobileUploadLimit()) {
				log.d(LOG_TAG,"MobileUpload: Limit Reached!")
				handleMobileUploadLimit(false)
			}
		}
	}

	// 512: mobile upload limit pause reason bit
	@Synchronized
	internal fun handleMobileUploadLimit(wifiConnected: Boolean) {
		// Pauses only when the 512 reason is not overridden, WiFi is not connected and the counter
		// has reached the limit. Every other case resumes 512, so a call after reaching WiFi or
		// after resetting the counter lifts the pause.
		log.d(LOG_TAG, "handleMobileUploadLimit[0x%h]", this)
		val overridden = (overriddenPauseReasons and 512) != 0
		val exceedsLimit = mobileUploadCounter >= getMobileUploadLimit()
		val pause = !overridden && !wifiConnected && exceedsLimit
		log.d(LOG_TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b", overridden, exceedsLimit, wifiConnected, pause)
		if (pause) {
			log.d(LOG_TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT")
			pause(512)
		} else {
			log.d(LOG_TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT")
			resume(512)
		}
	}

	// Returns the flag kept by prepareUpload and doFinishUpload; the queue and map states are only
	// logged.
	override fun isUploading(): Boolean {
		log.d(
			LOG_TAG,
			"isUploading=%b, pendingItemsQueue.isFinished()=%b, uploadingItems.isEmpty()=%b",
			isUploading.get(),
			uploadManagerQueue.isFinished(),
			uploadingItems.isEmpty()
		)
		return isUploading.get()
	}

	// Finished plus in-flight bytes over the total; for example, 300 + 200 of 1000 gives 50. A
	// total of 0 gives 0.
	override fun getUploadedSizeProgress(): Int	{
		log.d(LOG_TAG, "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, uploadTotalSize=%d", spaceUsageManager.uploadedSize, getCurrentUploadingItemsSize(), spaceUsageManager.uploadTotalSize)
		return if (0L == spaceUsageManager.uploadTotalSize) 0 else ((spaceUsageManager.uploadedSize + getCurrentUploadingItemsSize()) * 100 / spaceUsageManager.uploadTotalSize).toInt()
	}

	// Read under the same state lock that startWrapperService and stopService use to change it.
	override fun isUsingWrapperServiceInForegroundMode(): Boolean {
		synchronized(uploadQueueState.stateLock) {
			log.d(LOG_TAG, "isUsingWrapperServiceInForegroundMode returns $isMediaUploadRunningInForegroundMode #wlfs")
			return isMediaUploadRunningInForegroundMode
		}
	}

	// On success, every backup transfer gets the state string, then either the content-complete or
	// the backup-complete event fires. On cancellation or any error, a failure is sent instead.
	// Sources are cleared only for COMPLETE, so a CONTENT_COMPLETE report keeps them for the final
	// report.
	internal fun notifyObserver(canceled: Boolean, error: Boolean, state: String ) {

		log.d(LOG_TAG, "notifyObserver(), canceled = $canceled, error = $error, state = $state, uploadFailedFilesCount = $uploadFailedFilesCount")

		digitalVaultBackupService?.let { syncService ->
			if (!canceled && !error) {
				for (dataClassTransfer in syncService.backupTransfers) {
					log.d(LOG_TAG, "notifyObserver, set state = $state")
					dataClassTransfer.state = state
				}
				if ("CONTENT_COMPLETE" == state) {
					dvtBackUpObserverStore.onContentTransferCompleted(syncService)
				} else {
					dvtBackUpObserverStore.onBackUpCompleted(syncService)
				}
			} else {
				// 320: canceled, 305: upload failed
				dvtBackUpObserverStore.onBackUpFailed(
					syncService,
					if (canceled) 320 else 305
				)
			}
			if ("COMPLETE" == state) {
				syncService.clearFolderItemSources()
			}
		}
	}

	// Pushes the pending and transferred counts to the media transfer and marks it UPDATING.
	internal fun notifyMediaDataClassTransferUpdated(){
		mediaDataClassTransfer.let{
			it.pendingCount = getPendingFilesCount()
			it.transferredCount = getUploadedFilesCount()
			it.notifyUpdated("UPDATING")
		}
	}

	override fun isActive() = isUploading()

    // Acts only when storage was removed, something is pending and the root path is known. Queued
    // items are cancelled in a coroutine and active ones here, in both cases only when their uri
    // contains the root path.
    override fun onExternalStorageChange(isRemoved: Boolean) {
        log.d(LOG_TAG, "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b", isRemoved, callbackTransfer == null)

        isExternalStorageRemoved = isRemoved

        if (isRemoved && getPendingFilesCount() > 0) {
            val extStoragePath = storage.getExternalStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)

            log.d(LOG_TAG, "extStoragePath: $extStoragePath")

            if (extStoragePath != null) {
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

    // Each file is counted as failed and finished, then one error callback covers the whole batch.
    override fun onFilesFinalizationFailed(files: List<FolderItem>, exception: DvtException) {
        files.forEach { folderItem ->
            handleUploadError(folderItem = folderItem, uploadModel = null, exception = exception)
        }
        notifyCallbackTransferError(exception)
    }

    override fun onFilesFinalizationSucceeded(files: List<FileNode>) {
        log.d(LOG_TAG, "onFilesFinalizationSucceeded")

        notifyCallbackTransferSuccess(files)
    }

    // Finishes the session only when nothing is queued or active, passing on the refresh error.
    fun onJobManagerRefreshed(error: Boolean) {
        with (this) {
            if (isUploadFinished) {
                doFinishUpload(false, error)
            }
        }
    }

    // A login error goes to the permission callback when one is set, and returns that callback's
    // answer. Everything else, including a login error with no such callback, goes through
    // onUploadError.
    internal fun onPermissionError(folderItem: FolderItem, exception: Exception?): Boolean {
        return if (exception is DvtException && "err_cannot_login" == exception.code) {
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
        // The roaming override is dropped before resuming 128.
        log.d(LOG_TAG, "onRoamingStop[0x%h]", this)
        overriddenPauseReasons = overriddenPauseReasons and 128.inv()
        resume(128)
    }

    // A null exception neither counts nor finishes the item, but the callback is still asked; the
    // return value is the callback's answer.
    internal fun onUploadError(folderItem: FolderItem, uploadModel: UploadModel? = null, exception: Exception?): Boolean {
        log.e(LOG_TAG, "Upload fail: onError($exception)")

        if (exception != null) {
            handleUploadError(folderItem, uploadModel, exception)
        }

        return notifyCallbackTransferError(exception)
    }

    // With batch creation on and no cancellation, the handler is told that no more files follow,
    // and the session ends later in onAllFilesFinalized. Otherwise it ends now.
    internal fun onUploadFinished(canceled: Boolean) {
        log.d(LOG_TAG, "onUploadFinished()")

        // Read once, so the null check and the call use the same handler even if doFinishUpload
        // clears the field meanwhile.
        val batchFileCreatorHandler = this.batchFileCreatorHandler

        if (isBatchFileCreateEnabled() && !canceled && batchFileCreatorHandler != null) {
            batchFileCreatorHandler.markNoMoreFilesToEnqueue()
        } else {
            doFinishUpload(canceled, false)
        }
    }

    // Bit 4 is cleared after the cancel request, so that reason does not survive the cancel.
    override fun onWifiSignInCanceled() {
        log.d(LOG_TAG, "onWifiSignInCanceled()")
        cancelAll()
        pauseReason = pauseReason and 4.inv()
    }

    // The action may be queued rather than run when the lock is busy. The result is therefore true
    // only if this call left a pause reason set where none was before. The wake lock is released
    // in every case.
    override fun pause(pauseReason: Int): Boolean {
        val wasRunning = this.pauseReason == 0

        log.d(LOG_TAG, "pause($wasRunning/$pauseReason)")

        performAction(ActionPauseResume(pauseReason, 0))
        releaseWakeLock()

        return wasRunning && this.pauseReason != 0
    }

    // Runs the action at once only if nothing is queued and synchronizationLock is free. Otherwise
    // the action is merged or queued, and the queue is drained if the lock is free. If another
    // thread holds the lock, that holder or a later processActionQueue call runs the action.
    // Interruption and lock-state errors are only logged.
    internal fun performAction(action: ActionBase) {
        log.d(LOG_TAG, "performAction(%s)", action.request)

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

            if (!reduceActions(action = action)) {
                synchronized(actionLock) {
                    actionRequestQueue.put(action)

                    log.d(LOG_TAG, "\tscheduled")
                }
            }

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

    // Both checks always run, so each failure is reported to backup observers; the result is false
    // if either fails.
    public override fun performPreconditionChecks(): Boolean {
        var isPreconditionsReached = true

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

    // Derives progress from persisted tokens. For example, 10,000,000 total bytes with
    // 4,000,000-byte chunks gives ceil(2.5) = 3 chunks. Two tokens then give 8,000,000 transferred
    // bytes, since each token counts as a full chunk.
    internal fun populateUploadStatusRemainingFields(uploadStatus: UploadTransferStatus) {
        val count = uploadStatus.tokens.size()
        val chunkSize = Util.calculateChunkSize(uploadStatus)
        val totalNumOfChunks = Math.ceil(uploadStatus.totalBytes.toDouble()
                / chunkSize.toDouble()).toInt()
        val totalBytes = count.toLong() * chunkSize

        log.d(LOG_TAG, "populateUploadStatusRemainingFields -- bytesTransferred: %d", totalBytes)

        uploadStatus.bytesTransferred = totalBytes
        uploadStatus.setChunkStatus(initializeSuccessfulChunksStatuses(totalNumOfChunks, uploadStatus.tokens))
    }

    internal fun prepareUpload(folderItem: FolderItem) {
        log.d(LOG_TAG, "> prepareUpload(${folderItem.name}) for $folderItem")

        // The null entry reserves a parallel slot at once, before the asynchronous checks.
        // startUploadItem only starts items that still hold this reservation.
        uploadingItems[folderItem] = null

        if (checkDuplicates) {
            isUploading.set(true)
            uploadListener.setIsCancelled(false)

            log.d(LOG_TAG, "check duplicate")

            checkExistManager.checkIfExist(folderItem, object : UploadCheckExistListener {
                override fun onError(exception: Exception?): Boolean {
                    log.d(LOG_TAG, "prepareUpload, checkExistManager setting duplicate item, paused = $isPaused, isUploading = $isUploading")

                    // When not uploading or paused, the error goes to onPermissionError, and true
                    // is returned. The exception is dropped if a pause reason is set, so
                    // onUploadError neither counts nor finishes the item. Otherwise the item
                    // counts as failed, is finished, the error reaches the callback, and false is
                    // returned.
                    return if (!isUploading() || isPaused) {
                        onPermissionError(folderItem, if (pauseReason == 0) exception else null)

                        true
                    } else {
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
                    // Results arriving while paused are dropped, and the item is left to the pause
                    // and resume handling.
                    if (isPaused) {
                        return
                    }

                    // The server already holds this content. Manual-backup items with cloning on
                    // take the server token and checksum and are uploaded again. Other items are
                    // finished as completed, clearing their progress, unless this is a non-backup
                    // single-file upload in foreground mode, in which case the item stays
                    // reserved. When a callback is set and pauseReason is exactly 8, the item is
                    // also kept in duplicateItem for doResume(8).
                    if (contentQueryResponse != null && contentQueryResponse.location == ContentQueryResponse.Location.ACCOUNT) {
                        //duplicate
                        if (cloneDuplicateForManualUpload && folderItem.isManualBackup()) {
                            folderItem.contentToken = contentQueryResponse.contentToken
                            folderItem.checksum = contentQueryResponse.checksum

                            callbackTransfer?.onStartUploading(folderItem)
                            folderItemTransferObserverStore.notifyTransferStarted(folderItem)

                            startUploadItem(folderItem = folderItem)
                        } else {
                            log.d(LOG_TAG, "setDuplicate()")

                            val isInForeground = isUsingWrapperServiceInForegroundMode()

                            if (folderItem.isBackup() || !isInSingleFileMode() || !isInForeground) {
                                folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                                finishItem(folderItem, null, true)
                            }

                            callbackTransfer?.run {
                                if (!contentQueryResponse.contentToken.isNullOrEmpty())
                                    onIndexDuplicate(contentQueryResponse.contentToken, null)

                                onDuplicate(isInSingleFileMode(), folderItem)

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
                        // Any other location goes on to the quota check; a SAL result first
                        // supplies the token and checksum.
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
            checkUsage(folderItem)
        }

        log.d(LOG_TAG, "< prepareUpload()")
    }

  internal fun resetMobileUploadCounter() {
    mobileUploadCounter = 0
  }

  override fun setSilentCancel(silent: Boolean) {
    silentCancel = silent
  }

  override fun setFolderItemBackupServiceImpl(digitalVaultBackupService: DigitalVaultBackUpService) {
    this.digitalVaultBackupService = digitalVaultBackupService
  }

  // Any of the three may be null, and each replaces the previous one.
  override fun setCallback(
    abstractUploadCallback: AbstractUploadCallback<List<FileNode>?>?,
    pauseableCallback: PauseableTransport.Callback?,
    permissionCallback: DvtGuiCallback<Boolean?>?,
  ) {
    this.callbackTransfer = abstractUploadCallback
    this.baseCallback = pauseableCallback
    this.permissionCallbackTransfer = permissionCallback
  }

  override fun setManualNoWiFiOverride(manualNoWiFiOverride: Boolean) {
    this.manualNoWiFiOverride = manualNoWiFiOverride
  }


  // Writes the bits directly, bypassing the action queue and its merging.
  override fun setPauseReason(pauseReason: Int) {
    this.pauseReason = pauseReason
  }

  // Each poll takes actionLock, but execution runs outside it, so actions added while one executes
  // are drained in the same call.
  internal fun processActionQueue() {
    log.d(LOG_TAG, "> processActionQueue()")
    var action: ActionBase?
    do {
      synchronized(actionLock) {
        action = actionRequestQueue.poll()
      }
      action?.let { executeAction(it) }
    } while (action != null)

    log.d(LOG_TAG, "< processActionQueue()")
  }

  // Returns 1 when the allowed network is not reachable, 256 when the battery is not ok, else 0
  internal fun refreshPauseReason(): Int {
    // The battery is checked only when the network is reachable, so a lost network reports 1 even
    // with a low battery. isPaused calls this every time it is read.
    var result = 1
    log.d(LOG_TAG, "refreshPauseReason() - allowedNetwork = $allowedNetwork")
    if (allowedNetwork != null && reachability.isReachable(allowedNetwork)) {
      result = 0
      if (!batteryState.isOk()) {
        log.d(LOG_TAG, "refreshPauseReason() - BATTERY")
        result = 256
      }
    } else {
      log.d(LOG_TAG, "refreshPauseReason() - DISCONNECTED")
    }
    return result
  }

  override fun releaseWakeLock() {
    wakeLockManager.releaseWakeLock(wakeLock, LOG_TAG)
  }

  internal fun removeFromUploadingQueue(folderItem: FolderItem) {
    if (uploadingItems.containsKey(folderItem)) {
      uploadingItems.remove(folderItem)
    }
  }

  override fun resume(resumeReason: Int): Boolean {
    val isNormal = pauseReason == 0
    log.d(LOG_TAG, "resume($isNormal/0x${resumeReason.toHexString()})")
    // For example, with pauseReason 0x100, resume(0x100) returns true, while resume(0x80) leaves
    // 0x100 set and returns false.
    performAction(ActionPauseResume(0, resumeReason))

    // Resumed only when it was paused before and no pause reason is left now
    val resumed = !isNormal && pauseReason == 0
    if (resumed && isUploading()) {
      acquireWakeLock()
      // The wrapper service is restarted only when startWrapperService stored a query earlier, and
      // it reuses the stored foreground and scheduled flags.
      itemRepositoryQuery?.let { query ->
        log.d(LOG_TAG, "resume startWrapperService, isForegroundRequired = $isForegroundRequired")
        startWrapperService(getUploadQueueServiceUserId(), isForegroundRequired, isScheduledBackup, query)
      }
    }
    return resumed
  }

  override suspend fun putItems(
    folderItems: List<FolderItem>,
    folderItemValidatings: List<FolderItemValidating>,
    start: Boolean,
  ) {
    log.d(
      LOG_TAG,
      "> putItems(), items=${folderItems.size}, start = $start" +
        ", queue size=${uploadManagerQueue.size()}" +
        ", uploading queue size = ${uploadingItems.size}" +
        ", waitScanner = ${waitScanner.get()}" +
        ", logged out = ${dvtConfigurable.isLoggedOut}" +
        ", cancelByUser = ${dvtConfigurable.isCancelledByUser}",
    )

    // Nothing happens while logged out. Inside the mutex, the queue counts as empty only when
    // nothing is queued or reserved and the user has not cancelled; only then, and with start set,
    // is session state reset. Uploading starts when items arrived and either the queue was empty
    // or the scanner was waiting. If start is set on an empty queue and nothing is added, the
    // backup is reported complete, outside the mutex.
    if (dvtConfigurable.isLoggedOut) return
    var backUpCompleted = false
    queueMutex.withLock {
      val queueEmpty: Boolean = isUploadQueueEmpty() && !dvtConfigurable.isCancelledByUser
      if (queueEmpty && start) {
        startNewQueue()
      }
      uploadManagerQueue.add(folderItems, folderItemValidatings, start)
      if ((queueEmpty || waitScanner.get()) && uploadManagerQueue.size() > 0) {
        waitScanner.set(false)
        log.d(
          LOG_TAG,
          "< putItems(), queue size=${uploadManagerQueue.size()}, uploading queue size = ${uploadingItems.size}",
        )
        startUpload()
      } else if (start && queueEmpty && uploadManagerQueue.size() <= 0) {
        backUpCompleted = true
      }
    }
    if (backUpCompleted) {
      digitalVaultBackupService?.let { dvtBackUpObserverStore.onBackUpCompleted(it) }
    } else {
      notifyProgress()
    }
  }

  @Deprecated("Need to be removed, please use putItems")
  override fun putItem(folderItem: FolderItem) {}

    // The batch handler starts before initializeUploadService because both services take it. Then
    // counters, flags, overrides and session statistics are reset, backup observers hear of the
    // start, and the queue is prepared last.
    internal fun startNewQueue() {
        log.d(LOG_TAG, "startNewQueue()")
        duplicateItem = null
        currentFolderItem = null
        listenServices()
        startBatchFileCreatorHandler()
        initializeUploadService()
        uploadFailedFilesCount = 0
        uploadSuccessFilesCount = 0
        uploadedFilesCount = 0
        checkDuplicates = true
        wasCancelAllButtonHit = false
        lastUploadingItemBeforeCancelAll = null
        checkExistManager.reset()
        restartCount = 0
        silentCancel = false
        overriddenPauseReasons = 0
        sessionTransferData.reset()
        spaceUsageManager.reset()
        resetMobileUploadCounter()

        digitalVaultBackupService?.let {
            dvtBackUpObserverStore.onBackUpStarted(it)
        }

        startUploadTime = System.currentTimeMillis()

        uploadManagerQueue.prepare()
    }

    /**
     * Under the backup mutex, takes items from the queue and starts their upload for as long as
     * uploading is not paused and another parallel upload may be started.
     */
    @Synchronized
    internal fun startUpload() {
        log.d(LOG_TAG, "startUpload()")
        if (!isPaused && !cancellingUpload) {
            log.d(LOG_TAG, "startUpload() - NONE")
            log.d(
                LOG_TAG,
                "> startUpload(), queue size = ${uploadManagerQueue.size()}, uploading queue size = ${uploadingItems.size}"
            )
            launch(context = coroutineContext) {
                backupMutex.withLock {
                    log.d(LOG_TAG, "startUpload() get lock")
                    while (true) {
                        // A held item is retried before anything new is polled.
                        val folderItem = currentFolderItem ?: uploadManagerQueue.poll()
                        var proceed = false

                        if (folderItem != null) {
                            log.d(LOG_TAG, "startUpload(), asyncUploadMaxFileSize = ${getAsyncUploadMaxFileSize()}, item size = ${folderItem.getFileSize()}, item name = ${folderItem.name}")
                            // A chunked file runs alone: it starts only when no other item is
                            // reserved, and proceed stays false, so the loop ends after it.
                            if (isChunkedUpload(folderItem)) {
                                if (uploadingItems.isEmpty()) {
                                    currentFolderItem = null
                                    prepareUpload(folderItem)
                                } else {
                                    currentFolderItem = folderItem
                                    log.d(LOG_TAG, "startUpload(), chunked file waiting end of uploading files, uploading = %d", uploadingItems.size)
                                }
                            } else {
                                // For example, with a limit of 3 and two active items, this item
                                // starts and the loop polls again. The next item finds 3 slots in
                                // use and is held.
                                if (
                                    uploadingItems.size < getMaxParallelFileCount() && !isChunkedFileUploading()) {
                                    currentFolderItem = null
                                    prepareUpload(folderItem)
                                    proceed = true
                                } else {
                                    log.d(LOG_TAG, "startUpload(): keep the folderItem for the next iteration")
                                    currentFolderItem = folderItem
                                    if (uploadingItems.size >= getMaxParallelFileCount()) {
                                        log.d(LOG_TAG, "startUpload(), max number of parallel uploads reached = ${uploadingItems.size}")
                                    } else {
                                        log.d(LOG_TAG, "startUpload(), chunked file uploading, waiting end of the upload")
                                    }
                                }
                            }
                        } else {
                            log.d(LOG_TAG, "< startUpload(): queue's emptied")
                            // If the queue is finished and nothing is reserved, the session
                            // finishes. If the queue is not finished, waitScanner lets putItems
                            // restart the loop when items arrive. Otherwise, active items restart
                            // it through finishItem.
                            if (isUploadFinished) {
                                onUploadFinished(false)
                            } else if (!uploadManagerQueue.isFinished()) {
                                log.d(LOG_TAG, "startUpload(): waiting items")
                                waitScanner.set(true)
                            }
                        }

                        // The loop continues only after a regular file started and while no pause
                        // reason is set.
                        if (pauseReason != 0 || !proceed) {
                            log.d(LOG_TAG, "< startUpload(), free lock, queue size=${uploadManagerQueue.size()}, uploading queue size = ${uploadingItems.size}, waitScanner = ${waitScanner.get()}")
                            break
                        }
                    }
                }
            }
        } else {
            log.d(LOG_TAG, "startUpload(): paused or isCancelled = $cancellingUpload")
        }
    }

    override fun setWasCancelAllButtonHit(wasCancelAllButtonHit: Boolean) {
        log.v(LOG_TAG, "setWasCancelAllButtonHit(${wasCancelAllButtonHit})")
        this.wasCancelAllButtonHit = wasCancelAllButtonHit
    }

    // Stores the parameters for later resume calls and registers the caller under the state lock.
    // The service is started when it is not running, or when foreground is required but has not
    // yet started; a startService failure is only logged. Only this class's own id switches on the
    // foreground flag.
    override fun startWrapperService(serviceUserId: String, isForegroundRequired: Boolean, isScheduledBackup: Boolean,
                                     itemRepositoryQuery: ItemRepositoryQuery) {
        this.isForegroundRequired = isForegroundRequired
        this.isScheduledBackup = isScheduledBackup
        this.itemRepositoryQuery = itemRepositoryQuery

        log.d(
            LOG_TAG,
            "startWrapperService(" +
                    "id=" + serviceUserId +
                    ", isForegroundRequired=" + isForegroundRequired +
                    ", isScheduledBackup=" + isScheduledBackup +
                    ") #wlfs")

        chunkOptimizationEnabled = dvtConfigurable.isChunkOptimizationEnabled

        synchronized(uploadQueueState.stateLock) {

            if (!wrapperServiceUsers.contains(serviceUserId)) {
                log.d(LOG_TAG, "startWrapperService: new service user: %s #wlfs", serviceUserId)
                wrapperServiceUsers.add(serviceUserId)
            } else {
                log.d(LOG_TAG, "startWrapperService: existing service user: %s #wlfs", serviceUserId)
            }

            val isServiceRunning = uploadQueueState.isRunning()
            val isForegroundStarted = isServiceRunning && uploadQueueState.isForegroundStarted()

            if (!isServiceRunning || (isForegroundRequired && !isForegroundStarted)) {
                log.d(
                    LOG_TAG,
                    "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs",
                    isServiceRunning, isForegroundRequired, isForegroundStarted
                )
                val intent = Intent(context, UploadQueueService::class.java)
                intent.putExtra("foreground_required", isForegroundRequired)
                try {
                    context.startService(intent)
                } catch (e: Exception) {
                    log.d(
                        LOG_TAG,
                        "Exception at startService(UploadQueueService.class): %s",
                        e.message
                    )
                }

            } else { //All conditions are fulfilled
                log.d(LOG_TAG, "startWrapperService: already running #wlfs")
            }
            if (isForegroundRequired && getUploadQueueServiceUserId() == serviceUserId) { // In case we are switching from the normal to the "forced" foreground service mode
                isMediaUploadRunningInForegroundMode = true
            }

            dumpServiceUsers()
        }

    }

    // This class's own id ends the upload session through onUploadFinished, whose teardown stops
    // the service. Any other id is just unregistered.
    override fun stopWrapperService(serviceUserId: String) {
        log.d(LOG_TAG, "stopWrapperService: service user: %s #wlfs", serviceUserId)
        if(getUploadQueueServiceUserId() == serviceUserId) {
            onUploadFinished(false)
        } else {
            stopService(serviceUserId)
        }
    }

    internal fun stopWrapperService() {
        stopService(getUploadQueueServiceUserId())
    }

    // Items no longer reserved in uploadingItems, for example ones cancelled while being checked,
    // are ignored. Nothing happens without a repository query. Persisted progress supplies the
    // starting byte count. For a known checksum, it may also supply a higher mobile counter, which
    // is re-checked against the limit. If the model cannot start, the item is finished without
    // clearing its progress.
    internal fun startUploadItem(folderItem: FolderItem) {
        log.d(
            LOG_TAG,
            "startUploadItem(" +
                    folderItem.identifier +
                    ", " + folderItem.checksum + ", " + folderItem.uri + ")")
        if (isPaused || cancellingUpload || !uploadingItems.containsKey(folderItem)) {
            log.d(
                LOG_TAG,
                "startUploadItem, cancelling = " + cancellingUpload +
                        ", isPaused = " + isPaused + ", we don't start the upload"
            )
            return
        }

        val mediaItemRepositoryQuery = getItemRepositoryQuery(folderItem)
        mediaItemRepositoryQuery?.let {
            val checksum = folderItem.checksum
            val fileSize = folderItem.getFileSize(log, dvtConfigurable, mediaStoreHelper)
            val status = getUploadStatus(checksum, fileSize)
            if (checksum != null && checksum in persistedCheckSumSet) { //Item is available in the persisted info
                log.d(LOG_TAG, "persisted info available for checksum : $checksum")
                if (status.queueMobileUploadCounter > mobileUploadCounter) {
                    mobileUploadCounter = status.queueMobileUploadCounter
                    handleMobileUploadLimit(reachability.isReachable("WiFi"))
                }
            }

            if (folderItem.uri != null) {
                lastUploadingItemBeforeCancelAll = folderItem.uri.toString()
            }

            val uploadModel = createUploadModel(it, folderItem, fileSize)
            // The reservation becomes real progress information, starting at the persisted byte
            // count.
            uploadingItems[folderItem] = createUploadingInformation(uploadModel, status.bytesTransferred)

            val started = startUpload(fileSize, uploadModel, status, object : UploadModelListener {
                override fun onUploadPartTransferred(partSizeBytes: Int) {
                    increaseMobileUploadCounterIfNecessary(partSizeBytes)
                }

                override fun onUploadProgressChange(folderItem: FolderItem, currentBytes: Long, totalBytes: Long) {
                    log.d(
                        LOG_TAG,
                        "onUploadProgressChange(" + folderItem +
                                ")" + ", currentBytes = " + currentBytes + ", totalBytes = " + totalBytes
                    )
                    val uploadingInformation = uploadingItems[folderItem]
                    // Updates are ignored for unknown items, after uploading stops, or with a zero
                    // total; the last case avoids a division by zero. The percentage is capped, so
                    // 600 of 500 gives 100. restartCount resets only when the overall in-flight
                    // byte total grew.
                    if (uploadingInformation != null && isUploading() && totalBytes > 0) {
                        val oldCurrentUploadingSize = getCurrentUploadingItemsSize()
                        uploadingInformation.apply {
                            this.bytesTransferred = currentBytes
                            this.totalBytes = totalBytes
                        }
                        val progress = (100 * currentBytes / totalBytes).coerceAtMost(100)
                        if (oldCurrentUploadingSize < getCurrentUploadingItemsSize()) {
                            log.d(LOG_TAG, "restartCount -> 0")
                            restartCount = 0
                        }
                        folderItemTransferObserverStore.notifyTransferProgress(
                            folderItem,
                            "IN_PROGRESS",
                            progress.toFloat()
                        )
                        callbackTransfer?.onProgressChange(
                            getCurrentUploadingItemsSize(),
                            getTotalUploadingItemsSize(),
                            getUploadedSize(),
                            spaceUsageManager.uploadTotalSize,
                            uploadedFilesCount,
                            uploadedFilesCount
                        ) ?: log.w(LOG_TAG, "callbackTransfer = null")
                    }
                }

                // Runs under synchronizationLock and drains pending actions first, so a pause is
                // in place before deciding to retry. A retry happens while any network is
                // reachable and fewer than timeOutRetry retries were used, and only if not paused.
                // For example, with 3 allowed, the fourth abort fails the item with a connection
                // error, and onUploadFinished runs in a coroutine.
                override fun onUploadAbort(folderItem: FolderItem) {
                    log.d(LOG_TAG, "onUploadAbort($folderItem)")
                    synchronizationLock.withLock {
                        processActionQueue()
                        log.d(LOG_TAG, "onUploadAbort, restartCount = $restartCount")
                        if (reachability.isReachable("Any") && restartCount < dvtConfigurable.timeOutRetry) {
                            restartCount++
                            if (pauseReason == 0) {
                                startUploadItem(folderItem)
                            }
                        } else {
                            onUploadError(folderItem, DvtException("err_conn"))
                            launch(coroutineContext) {
                                onUploadFinished(false)
                            }

                        }
                    }
                }

                // Results after uploading stopped are ignored. Otherwise the item counts as a
                // success, observers hear of it, and finishItem clears its persisted progress.
                override fun onUploadSuccess(folderItem: FolderItem) {
                    log.d(LOG_TAG, "onUploadSuccess($folderItem)")
                    if (!isUploading()) {
                        return
                    }
                    val uploadingInformation = uploadingItems.remove(folderItem)
                    log.d(LOG_TAG, "onUploadSuccess, uploading item count = %d", uploadingItems.size)
                    uploadSuccessFilesCount++


                    folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                    finishItem(folderItem = folderItem, uploadModel = uploadingInformation?.model, clearProgress = true)
                }

                override fun onUploadError(folderItem: FolderItem, exception: java.lang.Exception?): Boolean {
                    log.d(LOG_TAG, "onUploadError($folderItem)")
                    // While the network or battery precondition fails, the error is not counted,
                    // and false is returned with the item still in uploadingItems.
                    if (refreshPauseReason() != 0) {
                        return false
                    }
                    val uploadingInformation = uploadingItems.remove(folderItem)
                    return onUploadError(folderItem, uploadingInformation?.model, exception)
                }

                override fun onUploadCancel(folderItem: FolderItem) {
                    log.d(LOG_TAG, "onUploadCancel($folderItem), pauseReason = $pauseReason")
                    uploadingItems.remove(folderItem)
                    // Cancels during a pause are not reported, since doPause puts those items back
                    // in the queue.
                    if (pauseReason == 0) {
                        folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
                        log.d(
                            LOG_TAG,
                            "onUploadCancel, isAllCancelled = " + isAllCancelled + ", uploadingItems count = " + uploadingItems.size
                        )
                        notifyCancelledIfLatest()
                        uploadListener.uploadCancelled()
                    }
                }

                override fun onUploadWifiSignInStarted() {
                    onWifiSignInStarted()
                }

                override fun onUploadWifiSignInSucceeded() {
                    onWifiSignInSucceeded()
                }

                override fun onUploadWifiSignInCanceled() {
                    onWifiSignInCanceled()
                }

                override fun onUploadChunkStep(chunkRef: TransportCallback.ChunkRef?, uploadStatus: UploadTransferStatus?) {
                    chunkRef?.apply {
                        log.d(LOG_TAG, "onUploadChunkStep, chunkOptimizationEnabled = $chunkOptimizationEnabled, uploadStatus = $uploadStatus")
                        // With chunk optimisation on, each chunk step persists the status together
                        // with the current mobile counter, which startUploadItem can restore
                        // later; a write failure is only logged. Pending actions are drained after
                        // every step.
                        if (chunkOptimizationEnabled) {
                            uploadStatus?.apply {
                                try {
                                    uploadStatus.queueMobileUploadCounter = mobileUploadCounter
                                    queueProgressStorage.store(uploadStatus, chunkRef)
                                } catch (e: IOException) {
                                    log.e(LOG_TAG, "onUploadChunkStep: Could not persist transferStatus and chunkref", e)
                                }
                            }
                        }
                    }
                    processActionQueue()
                }

            })
            if (started) {
                log.d(LOG_TAG, "startUploadItem, started for $folderItem")
            } else {
                log.d(LOG_TAG, "startUploadItem, not started for $folderItem")
                uploadingItems.remove(folderItem)
                finishItem(folderItem = folderItem, uploadModel = null, clearProgress = false)
            }
        }
    }

    // The permission callback receives false, and backup observers receive a 304 failure.
    override fun triggerQuotaExceededError() {
        permissionCallbackTransfer?.onSuccess(false)
        notifyBackupFailure(304)
    }

	override fun getUploadTotalSize(): Long = spaceUsageManager.uploadTotalSize

	@Synchronized
	override fun getUploadedSize(): Long = spaceUsageManager.uploadedSize + getCurrentUploadingItemsSize()

	// 128: roaming pause reason bit
	override fun isRoamingPause() = 128 == (pauseReason and 128)

	// Also re-checks the network and battery live, so this can be true while pauseReason is 0.
	internal val isPaused get() = pauseReason != 0 || refreshPauseReason() != 0

	override fun getUploadTotalFilesCount() = uploadManagerQueue.uploadTotalFilesCount

	// Single-file mode means the queue's total is exactly 1.
	override fun isInSingleFileMode(): Boolean = 1 == uploadManagerQueue.uploadTotalFilesCount

    companion object {
        const val HUNDRED_VALUE = 100
        const val MAX_CHUNK_SIZE_KB = "max_chunk_size_kb"
        const val MIN_CHUNK_SIZE_KB = "min_chunk_size_kb"
        const val ONE_KB = 1024L
        const val UPLOAD_FILE_TASK_MAX_RETRIES = 3
        const val UPLOAD_THREAD_COUNT = "upload_thread_count"
        const val WAKE_LOCK_TAG = "VCUPLOADQ"
        internal val LOG_TAG: String = "UploadManagerImpl"
    }
}
