package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class UploadManagerImpl @Inject constructor(
    private var digitalVaultBackupService: DigitalVaultBackUpService?,
    private var spaceUsageManager: UploadSpaceManager,
    private var checkExistManager: UploadCheckExistManager,
    private val dvtBackUpObserverStore: DVTBackUpObserverStore,
    internal val uploadingItems: MutableMap<FolderItem, UploadingInformation>,
    private var sessionTransferData: SessionTransferData
) : PauseableTransport(),
    UploadManager, CoroutineScope, SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver {

    companion object {
        internal val LOG_TAG = "UploadManager"
    }

    /**
     * While true, startUpload() launches nothing.
     */
    private var cancellingUpload: Boolean = false

    private var silentCancel: Boolean = false

    private var checkDuplicates: Boolean = false

    private var duplicateItem: FolderItem? = null

    internal var currentFolderItem: FolderItem? = null

    private var restartCount: Int = 0

    internal var uploadSuccessFilesCount: Int = 0
    private var uploadFailedFilesCount: Int = 0
    internal var uploadedFilesCount: Int = 0

    private var startUploadTime: Long = 0

    //was cancelAll button hit
    internal var wasCancelAllButtonHit: Boolean = false
    /**
     * AtomicBoolean, because it is set inside the launched coroutine and may be read from other
     * threads.
     */
    internal var waitScanner: AtomicBoolean = AtomicBoolean(false)

    var lastUploadingItemBeforeCancelAll: String? = null
    private val backupMutex: Mutex = Mutex()

    /**
     * Resets all per-session state (counters, duplicate tracking, pause reasons, cancel flags,
     * managers) before a new queue begins, so nothing carries over from the previous session.
     */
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

        // The start time is taken after all resets, so reset work is not counted as upload time.
        startUploadTime = System.currentTimeMillis()

        // The queue is prepared last, after every counter and flag is back to its initial value.
        uploadManagerQueue.prepare()
    }

    /**
     * Under the backup mutex, takes items from the queue and starts their upload for as long as
     * uploading is not paused and another parallel upload may be started.
     */
    @Synchronized
    internal fun startUpload() {
        log.d(LOG_TAG, "startUpload()")
        // No new pass is launched while paused or while cancellingUpload is set.
        if (!isPaused && !cancellingUpload) {
            log.d(LOG_TAG, "startUpload() - NONE")
            log.d(
                LOG_TAG,
                "> startUpload(), queue size = ${uploadManagerQueue.size()}, uploading queue size = ${uploadingItems.size}"
            )
            // @Synchronized covers only the launch itself. The polling runs later in the
            // coroutine, where backupMutex keeps passes from overlapping, so two passes cannot
            // poll or park items at the same time.
            launch(context = coroutineContext) {
                backupMutex.withLock {
                    log.d(LOG_TAG, "startUpload() get lock")
                    while (true) {
                        // A held-over item in currentFolderItem is retried before anything new is
                        // polled, so an item deferred on an earlier pass keeps its place instead
                        // of being lost or overtaken.
                        val folderItem = currentFolderItem ?: uploadManagerQueue.poll()
                        var proceed = false

                        if (folderItem != null) {
                            log.d(LOG_TAG, "startUpload(), asyncUploadMaxFileSize = $asyncUploadMaxFileSize, item size = ${folderItem.fileSize}, item name = ${folderItem.name}")
                            if (isChunkedUpload(folderItem)) {
                                // A chunked item starts only when no other upload is running.
                                // Otherwise it is parked in currentFolderItem, and because proceed
                                // stays false the loop ends until a later call retries it.
                                if (uploadingItems.isEmpty()) {
                                    currentFolderItem = null
                                    // proceed is left false after a chunked start, so this pass
                                    // polls nothing more and the chunked upload runs alone.
                                    prepareUpload(folderItem)
                                } else {
                                    currentFolderItem = folderItem
                                    log.d(LOG_TAG, "startUpload(), chunked file waiting end of uploading files, uploading = %d", uploadingItems.size)
                                }
                            } else {
                                // Non-chunked items fill up to getMaxParallelFileCount() slots,
                                // but none start while a chunked file is uploading.
                                if (
                                    uploadingItems.size < getMaxParallelFileCount() && !isChunkedFileUploading) {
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
                            // With nothing queued or parked, a finished upload reports completion.
                            // If the queue is not yet finished, waitScanner records that more
                            // items are still expected.
                            if (isUploadFinished) {
                                onUploadFinished(false)
                            } else if (!uploadManagerQueue.isFinished) {
                                log.d(LOG_TAG, "startUpload(): waiting items")
                                waitScanner.set(true)
                            }
                        }

                        // The loop polls again only after a non-chunked item actually started and
                        // no pause reason is set. Every other outcome releases the mutex, so a
                        // parked item waits for the next startUpload() call.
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
}
