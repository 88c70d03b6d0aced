/*
 * Collects file requests for batch finalization and hands them to a BatchFileCreation, which
 * reports back through onBatchCreationFinished; the outcome is passed on to a
 * FinalizationObserver. While a request waits, its FolderItem is remembered twice: by request, to
 * name failed items on error, and by checksum, to post-process the file nodes the server returns.
 * A counter of outstanding requests rises on each enqueue and falls by each batch's size. Once
 * markNoMoreFilesToEnqueue has been called and the counter is zero, onAllFilesFinalized is sent by
 * whichever of the two methods reaches that state.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreationDelegate
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.BatchFileCreationResult
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception.BatchFileCreationException
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmSuppressWildcards

class BatchFileCreatorHandler @AssistedInject constructor(
    private val log: Log,
    private val folderItemPostUploadProcessor: FolderItemPostUploadProcessor,
    private val batchFileCreatorFactory: BatchFileCreation.Factory,
    @param:Assisted private val finalizationObserver: FinalizationObserver
) : BatchFileCreationDelegate {

    interface FinalizationObserver {
        fun onFilesFinalizationSucceeded(files: List<@JvmSuppressWildcards FileNode>)
        fun onFilesFinalizationFailed(files: List<@JvmSuppressWildcards FolderItem>, exception: DvtException)
        fun onAllFilesFinalized()
    }

    @AssistedFactory
    interface Factory {
        fun create(finalizationObserver: FinalizationObserver): BatchFileCreatorHandler
    }

    /**
     * Created on first use by enqueue, start or stop, with this handler as its delegate so batch
     * results arrive at onBatchCreationFinished.
     */
    private val batchFileCreator: BatchFileCreation by lazy { batchFileCreatorFactory.create(this) }

    /**
     * Maps each request item to its FolderItem, used only to turn failed request items back into
     * FolderItems; entries are dropped when their batch finishes.
     */
    private val trackedFolderItemsByMetadata =
        Collections.synchronizedMap(LinkedHashMap<FileRequestItem, FolderItem>())
    /**
     * Maps checksum to FolderItem. A second item with the same checksum replaces the first, and an
     * entry is removed once a returned file node with that checksum has been post-processed.
     */
    private val trackedItemsByChecksum = Collections.synchronizedMap(LinkedHashMap<String, FolderItem>())
    /**
     * Counts outstanding requests: plus one per enqueue, minus the finalized node count or the
     * failed item count per batch. Example: three enqueued, then a batch finalizing two leaves 1,
     * and a failed batch of one leaves 0.
     */
    private var filesEnqueuedCount = 0
    /**
     * Cleared by markNoMoreFilesToEnqueue; until then a zero count alone does not end
     * finalization.
     */
    private val acceptingFilesToEnqueue = AtomicBoolean(true)


    /**
     * A null folderItem still enqueues and counts the request but skips both tracking maps. That
     * file then gets no post-processing and is missing from failure reports.
     */
    fun enqueueForFinalization(
        fileRequestItem: FileRequestItem,
        folderItem: FolderItem?
    ) {
        log.d(LOG_TAG, "enqueueForFinalization ${fileRequestItem.fileName}")
        trackFolderItem(folderItem, fileRequestItem)
        trackItemByChecksum(folderItem)
        batchFileCreator.enqueue(fileRequestItem)
        filesEnqueuedCount++
    }

    private fun trackItemByChecksum(folderItem: FolderItem?) {
        if (folderItem == null) {
            log.w(LOG_TAG, "FolderItem is null, cannot track it")
            return
        }
        val checksum = folderItem.checksum
        if (checksum.isNullOrEmpty()) {
            log.w(LOG_TAG, "Checksum not found for item %s", folderItem)
            return
        }

        log.i(LOG_TAG, "Tracking checksum: %s", checksum)
        trackedItemsByChecksum[checksum] = folderItem
    }

    private fun trackFolderItem(
        folderItem: FolderItem?,
        fileRequestItem: FileRequestItem
    ) {
        if (folderItem != null) {
            trackedFolderItemsByMetadata[fileRequestItem] = folderItem
        } else {
            log.w(LOG_TAG, "FolderItem is null, cannot track metadata with it")
        }
    }

    private fun postProcessFiles(finalizedFiles: List<FileNode>) {
        for (fileNode in finalizedFiles) {
            postProcessFile(fileNode)
        }
    }

    /**
     * Matches the returned node to a tracked item by checksum. Removing the entry after processing
     * keeps a later node with the same checksum from being processed again.
     */
    private fun postProcessFile(fileNode: FileNode) {
        val checksum = fileNode.checksum
        val folderItem = trackedItemsByChecksum[checksum]

        if (folderItem != null) {
            folderItemPostUploadProcessor.process(folderItem, fileNode)
            trackedItemsByChecksum.remove(checksum)
        } else {
            log.d(LOG_TAG, "Could not post process file node with checksum %s", checksum)
        }
    }

    /**
     * Covers the case where every enqueued file has already finished, or none was enqueued, since
     * no later batch callback would report completion.
     */
    fun markNoMoreFilesToEnqueue() {
        acceptingFilesToEnqueue.set(false)

        if (hasFinalizedAllFiles()) {
            finalizationObserver.onAllFilesFinalized()
        }
    }

    private fun hasFinalizedAllFiles(): Boolean {
        return (filesEnqueuedCount == 0
                && !acceptingFilesToEnqueue.get())
    }

    fun start() {
        log.d(LOG_TAG, "start")
        batchFileCreator.start()
    }

    fun stop() {
        log.d(LOG_TAG, "stop")
        batchFileCreator.stop()
    }

    /**
     * On success, post-processing runs before the observer hears of the finalized nodes. On
     * failure the result must hold a BatchFileCreationException, whose items and cause are
     * reported. Either way the batch's request items are then removed from the metadata map before
     * completion is checked.
     */
    override fun onBatchCreationFinished(result: Result<BatchFileCreationResult>) {
        val items = if (result.isSuccess) {
            // Batch was finalized successfully
            val batchFileCreationResult = result.getOrNull()
            batchFileCreationResult?.let { batchResult ->
                val finalizedItems = batchResult.finalizedItems
                postProcessFiles(finalizedItems)
                finalizationObserver.onFilesFinalizationSucceeded(finalizedItems)
                filesEnqueuedCount -= finalizedItems.size
                batchResult.items
            }
        } else {
            // Batch was not finalized successfully
            val exception = result.exceptionOrNull()!! as BatchFileCreationException
            val failedFileItems = exception.items
            val batchCreationException = exception.cause
            filesEnqueuedCount -= failedFileItems.size
            log.e(LOG_TAG, "Failed to finalize files", batchCreationException)
            finalizationObserver.onFilesFinalizationFailed(
                files = getTrackedFolderItems(failedFileItems),
                exception = batchCreationException
            )
            failedFileItems
        }
        clearTrackedFolderItems(items)

        if (hasFinalizedAllFiles()) {
            finalizationObserver.onAllFilesFinalized()
        }
    }

    /**
     * Keeps input order and skips requests with no tracked FolderItem, so the list can be shorter
     * than the input.
     */
    private fun getTrackedFolderItems(items: List<FileRequestItem>): List<FolderItem> {
        val folderItems = mutableListOf<FolderItem>()
        for (item in items) {
            if (trackedFolderItemsByMetadata.containsKey(item)) {
                val folderItem = trackedFolderItemsByMetadata.getValue(item)
                folderItems.add(folderItem)
            }
        }
        return folderItems
    }

    private fun clearTrackedFolderItems(items: List<FileRequestItem>?) {
        if (items != null) {
            for (item in items) {
                trackedFolderItemsByMetadata.remove(item)
            }
        }
    }

    companion object {
        private val LOG_TAG = BatchFileCreatorHandler::class.simpleName
    }
}
