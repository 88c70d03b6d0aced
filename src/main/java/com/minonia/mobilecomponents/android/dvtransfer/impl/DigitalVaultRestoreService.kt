/*
 * Runs a restore by turning folder items into download tasks on a DownloadQueue. Callers register
 * item sources, validators and observers, set the callback, query, retry and Wi-Fi-only options,
 * then call startRestore. startRestore drains each source, keeps only items every validator
 * accepts and queues them under one shared batch id. State is reported through dataClassTransfer
 * and the restore observer store, while pause, resume, cancel and status calls go to the queue
 * fetched from its Provider on each call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * DigitalVaultRestoreService restores folder items by queueing them for download.
 */
class DigitalVaultRestoreService @Inject constructor(
    private val downloadQueueProvider: Provider<DownloadQueue>,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val dvtRestoreObserverStore: DVTRestoreObserverStore,
    private val log: Log,
    private val dvtConfigurable: DvtConfigurable,
    @Named("download-observer-store")
    private val folderItemTransferObserverStore: FolderItemTransferObserverStore
) : FolderItemRestoreServiceable {

    /**
     * Null until setDownloadCallback is called; each task receives whatever value is held when
     * that task is created.
     */
    private var downloadCallback: AbstractDownloadCallback<Path>? = null
    /**
     * itemQueryDto, retry and wifiOnly are read in add for every queued task, so changing them
     * later affects only tasks queued afterwards.
     */
    var itemQueryDto: ItemQueryDto? = null
    var retry: Boolean = false
    var wifiOnly: Boolean = false

    /**
     * Created on first use with the IO context from the provider; the background work of
     * startRestore and stopRestore runs here.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(coroutineContextProvider.io)
    }
    /**
     * Internally determined batchId of the downloads
     */
    var batchId = INVALID_BATCH_ID

    /**
     * Pending sources; startRestore removes each one once its items are queued, so a second call
     * does not queue them again.
     */
    private val folderItemSources = ArrayList<FolderItemSource>()
    /**
     * An item is queued only if every validator here accepts it; with an empty list every item is
     * accepted.
     */
    private var listFolderItemValidating = ArrayList<FolderItemValidating>()
    val dataClassTransfer: DataClassTransfer = DataClassTransfer(116L, 1L)

    override var FOLDER_ITEM_IS_MANUAL_ATTRIBUTE_KEY: String
        get() = ""
        set(value) {
            log.d(LOG_TAG, "FOLDER_ITEM_IS_MANUAL_ATTRIBUTE_KEY set called with $value")
        }

    fun setDownloadCallback(downloadCallback: AbstractDownloadCallback<Path>) {
        this.downloadCallback = downloadCallback
    }

    override fun add(folderItemSource: FolderItemSource) {
        this.folderItemSources.add(folderItemSource)
    }

    override fun register(restoreObserving: RestoreObserving) {
        dvtRestoreObserverStore.register(restoreObserving)
    }

    override fun add(folderItemValidating: FolderItemValidating) {
        this.listFolderItemValidating.add(folderItemValidating)
    }

    override fun register(folderItemTransferObservable: FolderItemTransferObservable) {
        folderItemTransferObserverStore.register(folderItemTransferObservable)
    }

    /**
     * Example: with batchId still at the sentinel, the first valid item asks the queue for a new
     * id, say 42. That item and every later valid item, including those from later calls, go into
     * batch 42, since nothing here resets batchId. Invalid items are skipped without creating a
     * batch.
     */
    override fun add(folderItems: List<FolderItem>) {
        for (folderItem in folderItems) {
            if (isValidFolderItem(folderItem)) {
                if (batchId == INVALID_BATCH_ID) {
                    batchId = downloadQueueProvider.get().createBatchId()
                }
                val item = DownloadQueue.DownloadQueuedTask(batchId, itemQueryDto, downloadCallback, folderItem)
                item.setRetry(retry)
                downloadQueueProvider.get().putDownloadTaskInQueue(item, wifiOnly)
            }
        }
    }

    override val restoreTransfer: DataClassTransfer
        get() {
        return dataClassTransfer
    }

    private fun isValidFolderItem(folderItem: FolderItem): Boolean {
        for (folderItemValidating in listFolderItemValidating) {
            if (!folderItemValidating.isValid(folderItem)) {
                return false
            }
        }
        return true
    }

    fun getPauseReason(): Int {
        return downloadQueueProvider.get().getPauseReason()
    }

    val isDownloadInProgress: Boolean
        get() = downloadQueueProvider.get().isDownloading()

    fun pauseDownload(pauseReason: Int) {
        downloadQueueProvider.get().pause(pauseReason)
    }

    fun resumeDownload(resumeReason: Int) {
        downloadQueueProvider.get().resume(resumeReason)
    }

    fun setPauseableCallBack(callback: PauseableTransport.Callback) {
        downloadQueueProvider.get().setCallback(callback)
    }

    fun cancelTask(path: String) {
        downloadQueueProvider.get().cancelTask(path)
    }

    fun singleDownloadItem() = downloadQueueProvider.get().isInSingleFileMode()

    /**
     * The IN_PROGRESS state and the restoreStarted notice run on the IO scope while sources are
     * drained on the calling thread, so items may be queued before observers hear of the start.
     */
    override fun startRestore() {
        log.d(LOG_TAG, "start restore, request folder item source for list of folder items")
        coroutineScope.launch {
            dataClassTransfer.state = "IN_PROGRESS"
            dvtRestoreObserverStore.restoreStarted(this@DigitalVaultRestoreService)
        }
        val iterator = folderItemSources.iterator()
        while (iterator.hasNext()) {
            val folderItemSource = iterator.next()
            val arrayList = ArrayList<FolderItem>()
            // A source with a count of zero yields an empty list, and add then queues nothing.
            for (j in 0 until folderItemSource.count) {
                arrayList.add(folderItemSource.folderItem(j))
            }
            add(arrayList)
            iterator.remove()
        }
    }

    override fun stopRestore() {
        log.d(LOG_TAG, "stop restore")
        // Acts only while the queue reports a download in progress; otherwise the state stays
        // unchanged and no observer is told. The failure notice goes out on the caller's thread
        // before cancelAll runs on the IO scope.
        if (downloadQueueProvider.get().isDownloading()) {
            dataClassTransfer.state = "CANCELLED"
            dvtRestoreObserverStore.restoreFailed(this, 510)
            coroutineScope.launch {
                downloadQueueProvider.get().cancelAll()
            }
        }
    }

    companion object {
        private val LOG_TAG = DigitalVaultRestoreService::class.java.name
        /**
         * Marks that no batch exists yet; add replaces it with the queue's id on the first valid
         * item.
         */
        private const val INVALID_BATCH_ID = -1L
    }
}
