package com.minonia.mobilecomponents.android.dvtransfer.upload.queue

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.getFileSize
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.isBackup
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.isManualBackup
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadSpaceManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.get
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A class holding upload events as a queue for the Digital Vault transport manager.
 * The queue holds backup/upload Folder Items that are waiting to be transferred.
 */

class UploadManagerQueue @AssistedInject constructor(
    private val log : Log,
    private val uploadQueueDao: UploadQueueDao,
    private val dvtConfigurable: DvtConfigurable,
    @Assisted
    private val spaceUsageManager: UploadSpaceManager,
    @Assisted
    private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
) {
    // Items waiting to be polled for upload, sorted by priority
    internal var pendingItems = arrayListOf<FolderItem>()

    /** Detect the end of files pushed in the UploadManagerQueue */
    var end: Boolean = false

    internal var suspendedFiles: List<UploadQueueEntity> = emptyList()

    var uploadTotalFilesCount = 0
        private set

    var backupItemCount: Int = 0
        private set

    /**
     * A list keeping track of all the FolderItems that need to be uploaded
     * This is later used to keep track of paused and failed items
     */
    internal val uploadItems = arrayListOf<FolderItem>()

    private val mutex = Mutex()

    /**
     * Exposes the live list, not a copy.
     */
    val all: List<FolderItem> get() = uploadItems

    // add a list of FolderItems into the upload queue
    @Suppress("LongMethod")
    suspend fun add(
        items: List<FolderItem>,
        folderItemValidatings: List<FolderItemValidating>? = null,
        start: Boolean = false,
        retryFile: Boolean = false,
        isPausedItem: Boolean = false
    ) {
        mutex.withLock {
            log.d(LOG_TAG, "add(${items.size}), start = $start, retryFile = $retryFile, isPausedItem = $isPausedItem, get lock")
            run {
                // A cancelled backup marks the queue ended and drops the whole batch, including
                // non-backup items.
                if (dvtConfigurable.isCancelledByUser) {
                    end = true // Detect end items transfer
                    log.d(LOG_TAG, "add(), backup cancelled")
                    return@run
                }
                var isContainsLast = false
                if (start && !isEmpty()) {
                    // If this batch carries LAST_ITEM while items are still pending, the end
                    // marker is treated as already set and the one in the batch is ignored, so two
                    // end markers in a row do not make the puller finish early.
                    if (items.contains(LAST_ITEM)) {
                        isContainsLast = true
                    } else {
                        // the last item is not part of this batch, so the upload is not ended any more.
                        end = false
                        log.d(LOG_TAG, "add(): reset end item")
                    }
                }
                val newItems = arrayListOf<FolderItem>()
                items.forEach { item ->
                    log.d(LOG_TAG, "> add(${item.identifier}, ${item.checksum}, ${item.uri}) retryFile=$retryFile, queue size=${pendingItems.size}")
                    // LAST_ITEM never enters pendingItems or uploadItems; it only flips the end
                    // flag.
                    if (item == LAST_ITEM) {
                        // validate if this item was recently added a new item needs to be added
                        // else
                        // the problem here if two consecutive times we are adding the Last item, the upload puller may finish the files transfer
                        // and it will not wait for the Last item before finishing the upload operation.
                        if (isContainsLast) {
                            log.d(LOG_TAG, "add(): End item ignored")
                        } else {
                            log.d(LOG_TAG, "add(): End item it is the latest add")
                            end = true // Detect end items transfer
                        }
                    } else {
                        // check if the file is already in memory.
                        val isItemInMemory =
                            !isPausedItem && uploadItems.contains(item)
                        if (isItemInMemory) {
                            // a file can be currently uploading while the same file is added again
                            // to be uploaded, so it is not queued twice.
                            log.w(LOG_TAG, "add(): File already in pending queue, won't be added !!!")
                        } else {
                            // The cancel flag is read again per item because it can change while
                            // the batch is processed; non-backup items are still accepted.
                            if (dvtConfigurable.isCancelledByUser && item.isBackup()) {
                                // Backup is being cancelled, and this item is related to backup, so don't consider this item any more.
                                log.w(LOG_TAG, "add(): File not added !!!")
                            } else {
                                if (isValidFolderItem(folderItemValidatings, item)) {
                                    // uploadItems is kept free of duplicates even when a paused
                                    // item is re-added.
                                    if (!uploadItems.contains(item)) {
                                        uploadItems.add(item)
                                    }
                                    newItems.add(item)
                                    folderItemTransferObserverStore.notifyTransferStarted(item)
                                    if (item.isBackup()) {
                                        backupItemCount++
                                    }
                                    // A retry does not count as a new file. A retried non-paused
                                    // item calls fileRemoved instead of fileAdded; a retried
                                    // paused item touches neither.
                                    if (!retryFile) {
                                        uploadTotalFilesCount++
                                        spaceUsageManager.fileAdded(item)
                                    } else if (!isPausedItem) {
                                        spaceUsageManager.fileRemoved(item)
                                    }
                                } else {
                                    // The item was rejected by one of the validators.
                                    log.w(LOG_TAG, "add(): File not added !!!")
                                }
                            }
                        }
                    }
                }
                // With nothing accepted, the pending list and its order stay as they were.
                if (newItems.isEmpty()) {
                    // No new items to process !!!
                    log.d(LOG_TAG, "add(), no new item")
                    return@run
                }
                // New items are merged with the pending ones, deduplicated and fully re-sorted, so
                // the comparator sees every pending item each time an add happens.
                try {
                    // Update pending items
                    newItems.addAll(pendingItems)
                    // Sort pending items
                    val sortedNewItems: List<FolderItem> = newItems
                        .distinct()
                        .sortedWith(UploadQueuePriorityComparator(suspendedFiles))
                    // Store the sorted items
                    newItems.clear()
                    newItems.addAll(sortedNewItems)
                    // pendingItems is replaced only after a successful sort; on failure it keeps
                    // its old contents, though the new items already count in uploadItems and the
                    // counters.
                    pendingItems = newItems
                } catch (t: Throwable) {
                    log.e(LOG_TAG, "add()", t)
                }
            }
            log.d(LOG_TAG, "add(), free lock")
        }
    }

    fun backupCancelled() {
        // Detect end items transfer
        end = true
    }

    /**
     * Reads pendingItems without the mutex; add() calls it while it holds the lock.
     */
    fun isEmpty(): Boolean {
        return pendingItems.isEmpty()
    }

    fun isFinished(): Boolean {
        log.d(LOG_TAG, "isFinished(), end = $end, is empty = ${isEmpty()}")
        // Finished needs both the end marker and an empty pending list; items still pending keep
        // the queue alive.
        return end && isEmpty()
    }

    @Suppress("VisibleForTests")
    internal fun isValidFolderItem(
        folderItemValidatings: List<FolderItemValidating>?,
        folderItem: FolderItem
    ): Boolean = folderItemValidatings?.none { folderItemValidating ->
        !folderItemValidating.isValid(
            folderItem
        )
    } ?: true

    /**
     * Only backupItemCount changes; the item stays in uploadItems and the pending list.
     */
    fun itemCancelled(item: FolderItem) {
        if (item.isBackup()) {
            backupItemCount--
        }
    }

    suspend fun poll(): FolderItem? {
        var result: FolderItem? = null
        mutex.withLock {
            try {
                // Polling always takes the head, which is the highest priority after the last
                // sort.
                if (pendingItems.size > 0) {
                    result = pendingItems.removeAt(0)
                }
            } catch (ex: Exception) {
                log.e(LOG_TAG, "Error in accessing pendingItems list", ex)
            }
        }
        return result
    }

    /**
     * reset(true) clears suspendedFiles, so it must run before they are loaded from the DAO.
     */
    fun prepare() {
        reset(true)
        suspendedFiles = uploadQueueDao.load()
        log.d(LOG_TAG, "prepare, suspendedFiles = ${suspendedFiles.size}")
    }

    suspend fun remove(item: FolderItem): Boolean {
        mutex.withLock {
            return pendingItems.remove(item)
        }
    }

    /**
     * Counters and the end flag are always reset; the lists are kept when clearAll is false.
     */
    fun reset(clearAll: Boolean) {
        log.d(LOG_TAG, "reset($clearAll)")
        // Not at the end of the queue any more
        end = false
        suspendedFiles = emptyList()
        backupItemCount = 0
        uploadTotalFilesCount = 0
        if (clearAll) {
            pendingItems.clear()
            uploadItems.clear()
        }
    }

    fun size(): Int {
        return pendingItems.size
    }

    suspend fun toArray(): Array<FolderItem> {
        mutex.withLock {
            return pendingItems.toTypedArray()
        }
    }

    /**
     * Split the functionality of the sorting of items into a comparator class
     * which prioritizes manual then resumed items over new items
     * And the last remaining items are sorted from the smallest to the largest file size
     */
    class UploadQueuePriorityComparator(private val suspendedFiles: List<UploadQueueEntity>) : Comparator<FolderItem> {
        override fun compare(item1: FolderItem, item2: FolderItem): Int {
            var weight1 = 0
            var weight2 = 0

            val fileIsManualBackup1: Boolean = item1.isManualBackup()
            if (fileIsManualBackup1) {
                weight1 += WEIGHT_MANUAL
            }
            val fileIsManualBackup2: Boolean = item2.isManualBackup()
            if (fileIsManualBackup2) {
                weight2 += WEIGHT_MANUAL
            }

            val fileId1 = item1.identifier.toString()
            val fileId2 = item2.identifier.toString()

            // Lookup by identifier string against entities loaded in prepare(); an item with no
            // stored entity gets no resume weight.
            val resumedFile1 = suspendedFiles[fileId1]
            val resumedFile2 = suspendedFiles[fileId2]

            // Sorting also copies the stored checksum onto a resumed item, so comparing mutates
            // the items being sorted.
            if (resumedFile1 != null) {
                item1.checksum = resumedFile1.checksum
                weight1 += WEIGHT_RESUME
            }
            if (resumedFile2 != null) {
                item2.checksum = resumedFile2.checksum
                weight2 += WEIGHT_RESUME
            }

            val file1Size: Long = item1.getFileSize()
            val file2Size: Long = item2.getFileSize()
            // Only the smaller of the pair gets the size bonus; equal sizes add nothing to either
            // side.
            if (file1Size != file2Size) {
                if (file1Size < file2Size) {
                    weight1 += WEIGHT_SIZE
                } else {
                    weight2 += WEIGHT_SIZE
                }
            }
            // Higher weight sorts first. Manual (1000) outweighs resume (100), which outweighs
            // size (10), so a manual new file beats a resumed one. Example: manual 5 MB (1000) vs
            // resumed 1 MB (110) puts the manual file first. Equal weights return 0, so the stable
            // sort keeps their existing order.
            return weight2.compareTo(weight1)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            spaceUsageManager: UploadSpaceManager,
            folderItemTransferObserverStore: FolderItemTransferObserverStore
        ): UploadManagerQueue
    }

    companion object {
        internal val LOG_TAG = "UploadManagerQueue"

        // sort priorities, a higher weight is sorted first
        const val WEIGHT_RESUME = 100
        const val WEIGHT_SIZE = 10
        const val WEIGHT_MANUAL = 1000

        // Used as a last data item to be added (added at the end of the queue), this will help to detect the end of the files upload.
        val LAST_ITEM: LastFolderItem = LastFolderItem()
    }
}
