/*
 * Gathers folder item sources and validators, then hands the sources' items to an upload manager
 * that a factory supplies on first use. initWrapperService must run before any startBackup whose
 * preconditions pass, because that path reads the lateinit query and passes on the stored
 * callbacks. startBackup drains the sources in order on an IO coroutine scope. Each batch goes
 * either to the manager's putItems, when the async upload feature is on, or through a legacy path
 * that queues items one at a time. Pending counts and sizes are added to the injected
 * DataClassTransfer objects matched by type, and most other public members simply forward to the
 * manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import android.os.Handler
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.features.itemvalidators.UploadMaxFileSize
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.getFileSize
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.shouldIgnorePreConditionsForUpload
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mockable.android.os.LooperUtils
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DigitalVaultBackUpService @Inject constructor(
    val uploadManagerFactory: UploadManagerFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val dvtBackUpObserverStore: DVTBackUpObserverStore,
    private val dvtConfigurable: DvtConfigurable,
    private val log: Log,
    private val looperUtils: LooperUtils,
    @Named("upload-observer-store") private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
    private val featureManager: FeatureManager,
    private val dataClassTransfers: List<DataClassTransfer>
) : FolderItemBackupService {

    /**
     * The factory is called once, on first access, and every member after that shares the same
     * manager instance.
     */
    private val uploadManager by lazy { uploadManagerFactory.get() }

    /**
     * add, startBackup and stopBackup launch their work in this scope, so the caller's thread
     * returns before the queuing or cancelling is done.
     */
    private val coroutineScope by lazy {
        CoroutineScope(coroutineContextProvider.IO)
    }

    /**
     * Sources are drained from the front by startBackup, each one removed after it is processed;
     * stopBackup clears them all.
     */
    private val folderItemSources: MutableList<FolderItemSource> = mutableListOf()
    /**
     * add(FolderItemValidating) keeps this list free of duplicates; it is passed to putItems on
     * the async path and checked by isValidFolderItem on the legacy path.
     */
    internal val folderItemValidatings = ArrayList<FolderItemValidating>()
    override val backupTransfers: List<DataClassTransfer> = dataClassTransfers

    /**
     * Assigned only in initWrapperService; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemRepositoryQuery: ItemRepositoryQuery
    private var isForegroundRequired = false
    internal var isScheduledBackup = false
    internal var uploadMaxFileSize: UploadMaxFileSize? = null
    private var uploadCallback: AbstractUploadCallback<List<FileNode>?>? = null
    private var pauseableCallback: PauseableTransport.Callback? = null
    private var guiCallback: DvtGuiCallback<Boolean?>? = null
    private lateinit var runnable: Runnable
    private lateinit var handler: Handler

    /**
     * The manager's class name serves as the key for both startWrapperService and
     * stopWrapperService, so the two calls always match.
     */
    private val uploadQueueServiceUserId: String
        get() = uploadManager.javaClass.name

    override fun add(folderItemSource: FolderItemSource) {
        folderItemSources.add(folderItemSource)
    }

    override fun register(backUpObserving: BackUpObserving) {
        dvtBackUpObserverStore.register(backUpObserving)
    }

    override fun add(folderItemValidating: FolderItemValidating) {
        if (!folderItemValidatings.contains(folderItemValidating)) {
            folderItemValidatings.add(folderItemValidating)
        }
    }

    override fun register(folderItemTransferObservable: FolderItemTransferObservable) {
        folderItemTransferObserverStore.register(folderItemTransferObservable)
    }

    override fun add(folderItems: List<FolderItem>) {
        log.d(LOG_TAG, "> add() %d item[s]", folderItems.size)
        // The launch returns at once; start = false queues the items without asking the manager to
        // begin uploading.
        coroutineScope.launch {
            internalAdd(folderItems, start = false)
            log.d(LOG_TAG, "< add()")
        }
    }

    @Deprecated("Need to be removed, please use putItems")
    private fun addToUploadQueue(folderItem: FolderItem) {
        uploadManager.putItem(folderItem)
    }

    private suspend fun internalAdd(folderItems: List<FolderItem>, start: Boolean) {
        log.d(LOG_TAG, "> internalAdd() %d item[s], start = $start", folderItems.size)
        // The feature flag is read on every call, so the path can change between calls if the flag
        // changes.
        if (isAsyncUploadEnabled) {
            addToUploadQueue(folderItems, start)
        } else {
            legacyAdd(folderItems)
        }
        log.d(LOG_TAG, "< internalAdd()")
    }

    private fun legacyAdd(folderItems: List<FolderItem>) {
        log.d(LOG_TAG, "> add() addToUploadQueue %d item[s]", folderItems.size)
        // distinct() relies on FolderItem equality, and the sort is ascending by file size; items
        // of sizes 5, 1 and 3 are queued in the order 1, 3, 5.
        folderItems.distinct()
            .sortedWith { folderItem1: FolderItem, folderItem2: FolderItem ->
                folderItem1.getFileSize().compareTo(
                    folderItem2.getFileSize()
                )
            }.forEach { folderItem ->
                if (isValidFolderItem(folderItem)) {
                    addToUploadQueue(folderItem)
                } else {
                    log.d(
                        LOG_TAG,
                        "add(), folderItem invalid (" + folderItem.identifier + ", " + folderItem.size + ")"
                    )
                }
            }
        log.d(LOG_TAG, "< add() addToUploadQueue")
    }

    internal suspend fun addToUploadQueue(folderItems: List<FolderItem>, start: Boolean) {
        uploadManager.putItems(folderItems, folderItemValidatings, start)
    }

    override var FOLDER_ITEM_IS_MANUAL_ATTRIBUTE_KEY: String
        get() {
            return ""
        }
        set(value) {
            log.d(LOG_TAG, "FOLDER_ITEM_IS_MANUAL_ATTRIBUTE_KEY set called with $value")
        }


    override fun startBackup() {
        // Registers this service with the manager before any checks, so the manager can call back
        // into it.
        uploadManager.setFolderItemBackupServiceImpl(this)
        // When preconditions fail, pending counts are still gathered, but only for the first
        // source, and no wake lock or wrapper service is started.
        if (!uploadManager.performPreconditionChecks()) {
            log.d(LOG_TAG, "Preconditions not passed and skipped the backup")
            if (folderItemSources.isNotEmpty()) {
                fetchFolderItemAndUpdatePendingCount()
            }
            return
        }
        // The wake lock is taken before the service starts; in this class it is released only on
        // the legacy path, once the manager reports the upload finished.
        uploadManager.acquireWakeLock()
        uploadManager.startWrapperService(
            uploadQueueServiceUserId,
            isForegroundRequired,
            isScheduledBackup,
            itemRepositoryQuery
        )
        // Callbacks and validators are set before the coroutine below queues any items.
        uploadManager.setCallback(uploadCallback, pauseableCallback, guiCallback)
        initializeValidators()
        coroutineScope.launch {
            // Preconditions are checked again for each source because they can change while
            // earlier sources are being queued.
            while (folderItemSources.isNotEmpty()) {
                val (folderItems, manualFolderItems, folderItemSource) = fetchFolderItemAndUpdatePendingCount()
                if (uploadManager.performPreconditionChecks()) {
                    log.d(LOG_TAG, "Preconditions passed for backup")
                    internalAdd(folderItems, start = true)
                } else if (manualFolderItems.size >= 1) {
                    log.d(LOG_TAG, "Preconditions NOT passed for backup, only manual files are being added to queue")
                    internalAdd(manualFolderItems, start = true)
                } else {
                    log.d(LOG_TAG, "Preconditions not passed for backup")
                }
                folderItemSources.remove(folderItemSource)
            }
            // On the async path the wrapper service and wake lock are left running here.
            if (!isAsyncUploadEnabled && uploadManager.isUploadFinished) {
                log.d(LOG_TAG, "Nothing to backup, stopping service")
                uploadManager.releaseWakeLock()
                uploadManager.stopWrapperService(uploadQueueServiceUserId)
            }
        }
    }

    override fun stopBackup() {
        // Cancellation runs on the IO scope, while the sources are cleared at once on the caller's
        // thread.
        coroutineScope.launch {
            uploadManager.cancelAll()
        }
        clearFolderItemSources()
    }

    override fun unregister(backUpObserving: BackUpObserving) {
        dvtBackUpObserverStore.unregister(backUpObserving)
    }

    /**
     * Initialize the wrap service with the FileNode Query, ItemRepositoryQuery and foreground required details.
     */
    fun initWrapperService(
        isForegroundRequired: Boolean,
        isScheduledBackup: Boolean,
        itemRepositoryQuery: ItemRepositoryQuery,
        uploadCallback: AbstractUploadCallback<List<FileNode>?>,
        pauseableCallback: PauseableTransport.Callback,
        guiCallback: DvtGuiCallback<Boolean?>,
        runnable: Runnable,
        handler: Handler
    ) {
        // These values are stored only; they take effect when startBackup next passes
        // preconditions.
        this.itemRepositoryQuery = itemRepositoryQuery
        this.isForegroundRequired = isForegroundRequired
        this.isScheduledBackup = isScheduledBackup
        this.uploadCallback = uploadCallback
        this.pauseableCallback = pauseableCallback
        this.guiCallback = guiCallback
        this.runnable = runnable
        this.handler = handler
    }

    fun isBackUpInProgress(): Boolean {
        return uploadManager.isUploading()
    }

    fun pause(pauseReason: Int): Boolean {
        return uploadManager.pause(pauseReason)
    }

    fun resume(resumeReason: Int): Boolean {
        return uploadManager.resume(resumeReason)
    }

    /**
     * Always reports the storage as removed by passing true.
     */
    fun cancelUploadIfExternalStorage() {
        uploadManager.onExternalStorageChange(true)
    }

    internal fun initializeValidators() {
        // If the configured size is 0, or this is not a scheduled backup, or resumable upload is
        // off, the else branch runs and the current size validator is removed from the list.
        val asyncFeatureMaxFileSize = dvtConfigurable.backgroundAsyncUploadMaxFileSize
        if (asyncFeatureMaxFileSize > 0 && isScheduledBackup && isResumableUploadEnabled) {
            // Any earlier validator instance gets the new limit too, before a fresh validator
            // replaces the reference and is added through the duplicate-checking add.
            uploadMaxFileSize?.backgroundAsyncUploadMaxFileSize = asyncFeatureMaxFileSize
            val newUploadMaxFileSize = UploadMaxFileSize(asyncFeatureMaxFileSize)
            uploadMaxFileSize = newUploadMaxFileSize
            add(newUploadMaxFileSize)
        } else {
            uploadMaxFileSize?.let { folderItemValidatings.remove(it) }
        }
    }

    /**
     * Both feature flags are read on each access rather than cached.
     */
    internal val isAsyncUploadEnabled: Boolean
        get() = featureManager.isEnabled(DvtConstant.ASYNC_UPLOAD_IDENTIFIER)

    internal val isResumableUploadEnabled: Boolean
        get() = featureManager.isEnabled(DvtConstant.RESUMABLE_UPLOAD_IDENTIFIER)

    fun onExternalStorageChange(isRemoved: Boolean) {
        uploadManager.onExternalStorageChange(isRemoved)
    }

    fun isLastUploadActionManual(): Boolean {
        return uploadManager.isLastUploadActionManual
    }

    fun setLastUploadActionManual(isManual: Boolean) {
        uploadManager.isLastUploadActionManual = isManual
    }

    fun getUploadTotalSize(): Long {
        return uploadManager.getUploadTotalSize()
    }

    fun getUploadTotalFilesCount(): Int {
        return uploadManager.getUploadTotalFilesCount()
    }

    fun getPendingFilesCount(): Int {
        return uploadManager.getPendingFilesCount()
    }

    fun getDescriptionItemList(): List<FolderItem> {
        return uploadManager.descriptionItemList
    }

    val uploadedFilesCount: Int
        get() = uploadManager.getUploadedFilesCount()

    val uploadedSize: Long
        get() = uploadManager.getUploadedSize()

    val uploadedSizeProgress: Int
        get() = uploadManager.getUploadedSizeProgress()

    fun setAllowedNetwork(type: String) {
        uploadManager.setAllowedNetwork(type)
    }

    val isUploading: Boolean
        get() = uploadManager.isUploading()

    val isResume: Boolean
        get() = uploadManager.isResume()

    val isInSingleFileMode: Boolean
        get() = uploadManager.isInSingleFileMode()

    val pauseReason: Int
        get() = uploadManager.getPauseReason()

    val isUsingWrapperServiceInForegroundMode: Boolean
        get() = uploadManager.isUsingWrapperServiceInForegroundMode()

    val sessionTransferData: SessionTransferData
        get() = uploadManager.getCurrentSessionTransferData()

    fun clearFolderItemSources() {
        folderItemSources.clear()
    }

    /**
     * Scans in injection order and returns the first transfer whose types equals the given value,
     * or null if none matches.
     */
    internal fun getDataTransferOfType(type: Long): DataClassTransfer? {
        for (dataTransfer in dataClassTransfers) {
            if (type == dataTransfer.types) {
                return dataTransfer
            }
        }
        return null
    }

    fun setManualNoWiFiOverride(manualNoWiFiOverride: Boolean) {
        uploadManager.setManualNoWiFiOverride(manualNoWiFiOverride)
    }

    /**
     * The result holds all items, the subset that ignores preconditions (those items also appear
     * in the first list) and the source itself. first() throws on an empty list, so both callers
     * check isNotEmpty first.
     */
    internal fun fetchFolderItemAndUpdatePendingCount(): Triple<List<FolderItem>, List<FolderItem>, FolderItemSource> {
        val folderItemSource = folderItemSources.first()
        val folderItems: MutableList<FolderItem> = mutableListOf()
        val manuallyTriggeredFolderItems: MutableList<FolderItem> = mutableListOf()
        for (index in 0 until folderItemSource.count) {
            val folderItem = folderItemSource.folderItem(index)
            if (folderItem.shouldIgnorePreConditionsForUpload()) {
                manuallyTriggeredFolderItems.add(folderItem)
            }
            folderItems.add(folderItem)
            // Every fetched item counts as pending, even if preconditions later keep it out of the
            // queue.
            updateDataTransfer(folderItem, folderItem.dataClassType)
        }
        return Triple(folderItems, manuallyTriggeredFolderItems, folderItemSource)
    }

    /**
     * Update the data transfer values with the file size and number of files.
     */
    internal fun updateDataTransfer(folderItem: FolderItem, dataClassType: Long) {
        // For a 200-byte item of a matching type, pendingCount goes from 4 to 5 and pendingSize
        // from 1000 to 1200; an item with no matching type is not counted.
        val dataTransfer = getDataTransferOfType(dataClassType)
        if (dataTransfer != null) {
            dataTransfer.pendingCount++
            dataTransfer.pendingSize += folderItem.size
        }
    }

    internal fun isValidFolderItem(folderItem: FolderItem): Boolean {
        // Stops at the first validator that rejects the item; with no validators registered, every
        // item is valid.
        for (folderItemValidating in folderItemValidatings) {
            if (!folderItemValidating.isValid(folderItem)) {
                return false
            }
        }
        return true
    }

    companion object {
        private const val LOG_TAG = "DigitalVaultBackUpService"
    }
}
