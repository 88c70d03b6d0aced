package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.content.Context
import android.content.Intent
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class UploadManagerImpl @Inject internal constructor(
    private val context: Context,
    log: Log,
    private val uploadListener: UploadListener,
    private val reachability: Reachability,
    private val uploadQueueState: UploadQueueState,
    private val queueProgressStorage: QueueProgressStorage,
    private val dvtConfigurable: DvtConfigurable,
    private val mediaStoreHelper: DvtMediaStoreHelper,
    override val coroutineContext: CoroutineContext
) : PauseableTransport(log),
    SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver, UploadManager, CoroutineScope {

    companion object {
        internal val LOG_TAG = UploadManagerImpl::class.java.simpleName
    }

    private val isUploading = AtomicBoolean(false)

    private var permissionCallbackTransfer: DvtGuiCallback<Boolean>? = null

    /**
     * Presence in this map marks an item as queued. startUploadItem refuses items that are not
     * already keys, and every finishing callback removes its key.
     */
    private val uploadingItems = mutableMapOf<FolderItem, UploadingInformation>()

    private var isScheduledBackup = false
    private var isForegroundRequired = false

    private var itemRepositoryQuery: ItemRepositoryQuery? = null

    internal var cancellingUpload = false

    private var chunkOptimizationEnabled = false

    private var lastUploadingItemBeforeCancelAll: String? = null

    private var mobileUploadCounter = 0L

    private var persistedCheckSumSet: Set<String> = emptySet()

    internal var isMediaUploadRunningInForegroundMode = false

    /**
     * Service user ids are added only under uploadQueueState.stateLock and never twice, so each id
     * appears at most once.
     */
    private val wrapperServiceUsers = ArrayList<String>();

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

        chunkOptimizationEnabled = dvtConfigurable.isChunkOptimizationEnabled()

        // Registering the user and deciding whether to start the service share one lock with the
        // queue state, so two callers cannot both see the service stopped and start it twice.
        synchronized(uploadQueueState.stateLock) {

            if (!wrapperServiceUsers.contains(serviceUserId)) {
                log.d(LOG_TAG, "startWrapperService: new service user: %s #wlfs", serviceUserId)
                wrapperServiceUsers.add(serviceUserId)
            } else {
                log.d(LOG_TAG, "startWrapperService: existing service user: %s #wlfs", serviceUserId)
            }

            val isServiceRunning = uploadQueueState.isRunning()
            val isForegroundStarted = isServiceRunning && uploadQueueState.isForegroundStarted()

            // The service is started when it is not running, or when this caller needs foreground
            // mode and the running service has not entered it yet. In every other case the running
            // service is reused as it is.
            if (!isServiceRunning || (isForegroundRequired && !isForegroundStarted)) {
                log.d(
                    LOG_TAG,
                    "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs",
                    isServiceRunning, isForegroundRequired, isForegroundStarted
                )
                val intent = Intent(context, UploadQueueService::class.java)
                intent.putExtra("foreground_required", isForegroundRequired)
                // A failure to start the service is only logged. The caller stays registered in
                // wrapperServiceUsers, and the next call with isForegroundRequired repeats the
                // start attempt.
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
            // The foreground flag is set only when the caller is the user that owns the upload
            // queue. Other users asking for foreground do not switch the media upload mode.
            if (isForegroundRequired && getUploadQueueServiceUserId() == serviceUserId) { // In case we are switching from the normal to the "forced" foreground service mode
                isMediaUploadRunningInForegroundMode = true
            }

            dumpServiceUsers()
        }

    }

    override fun stopWrapperService(serviceUserId: String) {
        log.d(LOG_TAG, "stopWrapperService: service user: %s #wlfs", serviceUserId)
        // When the queue owner stops, the upload is finished, which ends the service through the
        // normal completion path. Any other user only releases its own hold on the service.
        if(getUploadQueueServiceUserId() == serviceUserId) {
            onUploadFinished(false)
        } else {
            stopService(serviceUserId)
        }
    }

    internal fun stopWrapperService() {
        stopService(getUploadQueueServiceUserId())
    }

    internal fun startUploadItem(folderItem: FolderItem) {
        log.d(
            LOG_TAG,
            "startUploadItem(" +
                    folderItem.identifier +
                    ", " + folderItem.checksum + ", " + folderItem.uri + ")")
        // The upload starts only while not paused, not cancelling, and the item is still queued. A
        // retry after a cancel or pause therefore does nothing.
        if (isPaused() || cancellingUpload || !uploadingItems.containsKey(folderItem)) {
            log.d(
                LOG_TAG,
                "startUploadItem, cancelling = " + cancellingUpload +
                        ", isPaused = " + isPaused() + ", we don't start the upload"
            )
            return
        }

        val mediaItemRepositoryQuery = getItemRepositoryQuery(folderItem)
        mediaItemRepositoryQuery?.let {
            val checksum = folderItem.checksum
            val fileSize = folderItem.getFileSize(log, dvtConfigurable, mediaStoreHelper)
            val status = getUploadStatus(checksum, fileSize)
            // The persisted counter is adopted only when it is larger, so the mobile counter never
            // goes backwards. The mobile limit is then checked again against the current WiFi
            // state.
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
            // The entry is replaced with one seeded from the persisted bytesTransferred, so a
            // resumed item reports its earlier progress instead of 0.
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
                    // The check totalBytes > 0 prevents division by zero. For example, 512 of 2048
                    // bytes gives 100 * 512 / 2048 = 25. Multiplying before dividing keeps the
                    // Long math from truncating to 0, and the result is capped at 100 in case the
                    // server reports more bytes than the total.
                    if (uploadingInformation != null && isUploading() && totalBytes > 0) {
                        val oldCurrentUploadingSize = getCurrentUploadingItemsSize()
                        uploadingInformation.apply {
                            this.bytesTransferred = currentBytes
                            this.totalBytes = totalBytes
                        }
                        val progress = (100 * currentBytes / totalBytes).coerceAtMost(100)
                        // restartCount goes back to 0 only when the aggregate transferred size
                        // actually grew. A stalled connection that keeps reporting the same bytes
                        // still uses up retries.
                        if (oldCurrentUploadingSize < getCurrentUploadingItemsSize()) {
                            log.d(LOG_TAG, "restartCount -> 0")
                            restartCount = 0
                        }
                        folderItemTransferObserverStore.notifyTransferProgress(
                            folderItem,
                            "IN_PROGRESS",
                            progress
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

                override fun onUploadAbort(folderItem: FolderItem) {
                    log.d(LOG_TAG, "onUploadAbort($folderItem)")
                    synchronizationLock.withLock {
                        processActionQueue()
                        log.d(LOG_TAG, "onUploadAbort, restartCount = $restartCount")
                        // A retry happens only while some network is reachable and fewer than
                        // getTimeOutRetry restarts were made since the last progress. While
                        // paused, the count still rises but no restart is issued.
                        if (reachability.isReachable("Any") && restartCount < dvtConfigurable.getTimeOutRetry()) {
                            restartCount++
                            if (pauseReason == 0) {
                                startUploadItem(folderItem)
                            }
                        } else {
                            onUploadError(folderItem, DvtException("err_conn"))
                            // The finish step is launched on the coroutine context instead of
                            // being called directly, so it runs outside synchronizationLock and
                            // this abort callback.
                            launch(coroutineContext) {
                                onUploadFinished(false)
                            }

                        }
                    }
                }

                override fun onUploadSuccess(folderItem: FolderItem) {
                    log.d(LOG_TAG, "onUploadSuccess($folderItem)")
                    // Success reported after uploading stopped is ignored. The item is neither
                    // counted nor removed.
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
                    // An error caused by a pause is not treated as a failure. The item stays in
                    // uploadingItems, and false is returned to the transport.
                    if (refreshPauseReason() != 0) {
                        return false
                    }
                    val uploadingInformation = uploadingItems.remove(folderItem)
                    return onUploadError(folderItem, uploadingInformation?.model, exception)
                }

                override fun onUploadCancel(folderItem: FolderItem) {
                    log.d(LOG_TAG, "onUploadCancel($folderItem), pauseReason = $pauseReason")
                    uploadingItems.remove(folderItem)
                    // A cancel caused by a pause removes the item silently. Only a user-visible
                    // cancel (pauseReason 0) sends the failure and cancel notifications.
                    if (pauseReason == 0) {
                        folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
                        log.d(
                            LOG_TAG,
                            "onUploadCancel, isAllCancelled = " + isAllCancelled() + ", uploadingItems count = " + uploadingItems.size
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
                        // With chunk optimization on, each chunk step persists the status together
                        // with the current mobile counter. A later resume can then restore both
                        // the byte offset and the counter (see the check above). A write failure
                        // is only logged and the upload continues.
                        if (chunkOptimizationEnabled) {
                            uploadStatus?.apply {
                                try {
                                    uploadStatus.queueMobileUploadCounter = getMobileUploadCounter()
                                    queueProgressStorage.store(uploadStatus, chunkRef)
                                } catch (e: IOException) {
                                    log.e(LOG_TAG, "onUploadChunkStep: Could not persist transferStatus and chunkref", e)
                                }
                            }
                        }
                    }
                    // The action queue is drained after every chunk step, including when chunkRef
                    // is null, so queued pause or cancel requests take effect between chunks.
                    processActionQueue()
                }

            })
            if (started) {
                log.d(LOG_TAG, "startUploadItem, started for $folderItem")
            } else {
                log.d(LOG_TAG, "startUploadItem, not started for $folderItem")
                // An item whose upload could not start is dropped from the map and finished with
                // its progress kept, so a later attempt can resume from it.
                uploadingItems.remove(folderItem)
                finishItem(folderItem = folderItem, uploadModel = null, clearProgress = false)
            }
        }
    }

    override fun triggerQuotaExceededError() {
        // Any pending permission callback is answered with false before the failure is reported,
        // so a waiting caller is not left without a result.
        permissionCallbackTransfer?.onSuccess(false)
        notifyBackupFailure(304)
    }

}
