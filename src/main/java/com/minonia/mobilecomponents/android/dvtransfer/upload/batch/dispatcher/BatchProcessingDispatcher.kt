/*
 * Collects file request items in a queue and hands them to a Processor in batches on a coroutine.
 * addFile enqueues an item and starts a drain job when none is active. The job repeatedly takes up
 * to batchMaxSize items, suspends on processBatch, then yields. It ends once the queue is empty.
 * stop cancels the job but leaves queued items for the next addFile.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher

import androidx.annotation.WorkerThread
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

internal class BatchProcessingDispatcher(
    private val processor: Processor,
    private val batchMaxSize: Int,
    coroutineContext: CoroutineContext,
) {

    private val scope: CoroutineScope = CoroutineScope(coroutineContext)

    private val queue = LinkedBlockingQueue<FileRequestItem>()
    private var job: Job? = null

    private fun getBatch(): FileBatch? {
        val files = getFilesFromQueue()
        return if (files.isEmpty()) null else FileBatch(files)
    }

    /**
     * Polls without blocking and stops early on an empty queue. For example, with batchMaxSize 5
     * and 7 items queued, the first call takes 5 and the second takes 2.
     */
    private fun getFilesFromQueue(): List<FileRequestItem> {
        val metaData: MutableList<FileRequestItem> = ArrayList()
        for (i in 0 until batchMaxSize) {
            val metadata = queue.poll() ?: break
            metaData += metadata
        }
        return metaData
    }

    private fun startProcessIfNeeded() {
        // A job that has finished or was cancelled is no longer active, so a new one is launched
        // for the queued items.
        if (job == null || job?.isActive == false) {
            // Drain the queue batch by batch until it is empty
            job = scope.launch {
                while (true) {
                    val batch: FileBatch = getBatch() ?: break
                    processor.processBatch(batch)
                    // Between batches, this gives other coroutines a turn and lets a cancellation
                    // from stop take effect.
                    yield()
                }
            }
        }
    }

    fun addFile(fileMetadata: FileRequestItem) {
        queue.put(fileMetadata)
        startProcessIfNeeded()
    }

    fun stop() {
        job?.cancel()
    }

    interface Processor {

        @WorkerThread
        suspend fun processBatch(batch: FileBatch)
    }
}
