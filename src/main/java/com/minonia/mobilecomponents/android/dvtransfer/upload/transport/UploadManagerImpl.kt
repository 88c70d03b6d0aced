package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.PowerManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.R
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask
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
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import com.minonia.mobilecomponents.android.storage.Storage
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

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
    // All coroutines launched from this scope run on the IO context.
    override val coroutineContext: CoroutineContext = contextPool.io
    private val isUploading = AtomicBoolean(false)
    private val actionRequestQueue: LinkedBlockingQueue<ActionBase> = LinkedBlockingQueue<ActionBase>()
    private val actionLock = Any()
    private var sessionTransferData = SessionTransferData()
    // Shared between threads, so the map is wrapped for synchronized single calls; iterating it
    // still needs a lock held on the map.
    private val uploadingItems = Collections.synchronizedMap(HashMap<FolderItem, UploadingInformation>())
    internal var spaceUsageManager = UploadSpaceManager(
        log,
        downloadPermissionTaskFactory,
        dvtConfigurable
    )
    // Holds the session data object created above; if sessionTransferData is reassigned later,
    // this manager keeps the old instance.
    private var checkExistManager: UploadCheckExistManager = UploadCheckExistManager(
        log,
        folderItemUtils,
        fileExistenceTaskFactory,
        sessionTransferData)
    private var checkDuplicates = true
// For upload of persisted checkSum
    private var persistedCheckSumSet: Set<String> = emptySet()
    // Resolved on first use rather than at construction, so the provider is not asked for a store
    // until it is needed.
    private val folderItemTransferObserverStore by lazy { folderItemTransferObserverStoreProvider.get() }
    private val wrapperServiceUsers = ArrayList<String>()

    private fun dumpServiceUsers() {
        log.d(LOG_TAG, "dumpServiceUsers #wlfs")
        for (user in wrapperServiceUsers) {
            log.d(LOG_TAG, "- service user: %s #wlfs", user)
        }
    }

    private var waitScanner = AtomicBoolean(false)
    private var digitalVaultBackupService: DigitalVaultBackUpService? = null
    private var cancellingUpload = false
    private var silentCancel = false
    private var currentFileSize = 0L
    private var restartCount = 0
    private  var  wasCancelAllButtonHit = false
    private var duplicateItem: FolderItem? = null
    private var uploadFailedFilesCount = 0
    private var uploadSuccessFilesCount = 0
    private var uploadedFilesCount = 0
    private var chunkOptimizationEnabled = false
    private var currentFolderItem: FolderItem? = null
    private var isAllCancelled = false
    private var isForegroundRequired = false
    private var isMediaUploadRunningInForegroundMode = false
    private var isScheduledBackup = false
    private var lastUploadActionManual = false
    private var lastUploadingItemBeforeCancelAll: String? = null
    private var manualNoWiFiOverride = false
    private var mobileUploadCounter = 0L
    private var startUploadTime = 0L
    private val backupMutex = Mutex()
    private val queueMutex = Mutex()

    private var callbackTransfer: AbstractUploadCallback<List<FileNode>>? = null

    private var cloneDuplicateForManualUpload =
        resources.getBoolean(R.bool.dvt_clone_duplicate_for_manual_upload)

    private var permissionCallbackTransfer: DvtGuiCallback<Boolean>? = null

    private var asyncUploadService: UploadService? = null
    private var resumableUploadService: UploadService? = null
    private var batchFileCreatorHandler: BatchFileCreatorHandler? = null
    // Built lazily because it needs the space manager and the observer store, and resolving the
    // store forces the lazy store above.
    private val uploadManagerQueue: UploadManagerQueue by lazy {
        uploadManagerQueueFactory.create(spaceUsageManager, folderItemTransferObserverStore)
    }
    // A partial wake lock keeps the CPU running with the screen off during uploads; the tag
    // matches WAKE_LOCK_TAG.
    private val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ").also {
        log.d(LOG_TAG, "wakeLock created")
    }

    // Registering in init passes this to the configurable before the constructor ends, so
    // callbacks may arrive before later setup has run.
    init {
        dvtConfigurable.addSyncConfigurationListener(this)
    }

    // A null item is ignored; cancellation is queued as an action rather than applied at once.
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
                // A blank repository name on the item counts as unset, so the query falls back to
                // the configured name; an item named "" still gets the default repository.
                name = item.itemRepoName?.let {
                    it.ifEmpty { null }
                } ?: run {
                    itemRepoQuery.name
                }
                type = itemRepoQuery.type
            }
        }

    private var itemRepositoryQuery: ItemRepositoryQuery? = null
    // Cancels only items whose URI text contains the given storage path; items with a null URI are
    // skipped without a cancel.
    private fun cancelItem(folderItem: FolderItem, extStoragePath: String) {
        if (folderItem.uri != null) {
            log.d(
                LOG_TAG,
                "for loop filename: ${folderItem.uri}"
            )
            // This is a plain substring test, so any URI containing the path anywhere matches, not
            // only ones that start with it.
            if (folderItem.uri.toString().contains(extStoragePath)) {
                performAction(ActionCancelItem(folderItem))
            }
        }
    }

    // The owner is held weakly so an entry here does not keep its owner alive; callers must handle
    // a cleared reference.
    data class UploadingInformation(val owner: WeakReference<Any>, val jobId: Int)
    fun safGetFileNameFromUri(item: FolderItem?): String =
mediaStoreHelper.getFileNameFromUri(item)

    // Connectivity never disables this transport; pausing for network state is left to the base
    // transport's reachability handling.
    override fun isEnabledBasedOnConnectivityState(): Boolean = true

    // With no backup service attached, the scanner is treated as not running.
    override fun isEnabledBasedOnScannerState(): Boolean =
        digitalVaultBackupService?.getIsBackUpScannerRunning() ?: false


    // Called when batch file creation finishes. Items are only sent when the transport is running
    // and no upload is in progress, so a finalization during an active upload does not start a
    // second send pass.
    override fun onFinalization() {
        if (this.state == State.RUNNING && !isUploading.get()) {
            performAction(ActionSendItems())
        }
    }

    // Only "file" URIs are cloned with sharedClone into the hidden cache; any other scheme, such
    // as content URIs, is copied through downloadToLocalCache instead. Either path may give null,
    // and the result is logged before it is returned.
    private fun cloneFile(uri: Uri): String? = (if (uri.scheme == "file" && !this.priv()) {
        val path = mediaDataClassTransfer.getMedia()?.hiddenCache
        FileUtils.sharedClone(this.context, uri, path)
    } else {
        uri.let {
            downloadToLocalCache(uri = it, log = log, context = context)
    }
}).also { log.d(LOG_TAG, "cloned file: $it #wlfs") }


    // Always false here, so every "file" URI takes the sharedClone branch in cloneFile.
    private fun priv(): Boolean {
        return false
    }

    private var isExternalStorageRemoved = false

    companion object {
        const val HUNDRED_VALUE = 100
        const val MAX_CHUNK_SIZE_KB = "max_chunk_size_kb"
        const val MIN_CHUNK_SIZE_KB = "min_chunk_size_kb"
        /**
         * Multiplier from the kilobyte chunk-size settings to bytes, for example 512 KB gives
         * 524288 bytes.
         */
        const val ONE_KB = 1024L
        const val UPLOAD_FILE_TASK_MAX_RETRIES = 3
        const val UPLOAD_THREAD_COUNT = "upload_thread_count"
        const val WAKE_LOCK_TAG = "VCUPLOADQ"
        internal val LOG_TAG: String = "UploadManagerImpl"
    }
}
