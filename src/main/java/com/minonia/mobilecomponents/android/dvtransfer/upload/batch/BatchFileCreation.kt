/*
 * Turns queued file requests into server-side file creations in batches and reports each batch's
 * outcome to a delegate on the main context. Callers enqueue items, and the dispatcher created by
 * start groups them up to the configured batch size and calls processBatch on the io context.
 * processBatch runs the create request, and if the server answers with an ongoing job it waits on
 * a job monitor for the created nodes. Each kind of error is mapped to a DvtException and
 * delivered as a failed Result that carries the batch's items.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.BatchFileCreationResult
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher.BatchProcessingDispatcher
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception.BatchFileCreationException
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.withContext

class BatchFileCreation @AssistedInject constructor(
    @Assisted private val delegate: BatchFileCreationDelegate,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val batchFileJobMonitorFactory: BatchFileJobMonitor.Factory,
    private val dvtConfigurable: DvtConfigurable,
    private val dvExceptionConverter: FileCreateDvExceptionConverter,
    private val batchFileCreateExecutorFactory: BatchFileCreateExecutor.Factory
) : BatchProcessingDispatcher.Processor {

    /**
     * Owns the batching queue, which start creates and stop shuts down and clears.
     */
    private var dispatcher: BatchProcessingDispatcher? = null

    /**
     * An empty node list from the monitor counts as failure, so a finished job with no files
     * reaches the delegate as err_generic rather than as an empty success.
     */
    private suspend fun monitorJob(job: Job): List<FileNode> {
        return batchFileJobMonitorFactory.create(job.uid).execute().ifEmpty {
            throw getGenericDvtException()
        }
    }

    private fun createDvtWrapperException(
        exceptionType: String,
        cause: Exception
    ): DvtException = DvtException(
        code = exceptionType,
        message = cause.message,
        ex = cause
    )

    private fun getGenericDvtException(): DvtException = DvtException("err_generic")

    /**
     * Local errors become err_io wrapping their exception, network errors go through
     * handleNetworkError, and any other error subtype falls back to err_generic.
     */
    private fun Response.Error<FileCreateResponse>.getDvtException() =
        when (this) {
            is Response.LocalError -> createDvtWrapperException("err_io", exception)
            is Response.NetworkError -> handleNetworkError()
            else -> getGenericDvtException()
        }

    /**
     * A DvException is mapped by the converter to its own code, and any other network exception is
     * wrapped as err_conn with its message.
     */
    private fun Response.NetworkError<FileCreateResponse>.handleNetworkError(): DvtException =
        exception.let { networkException ->
            when (networkException) {
                is DvException -> dvExceptionConverter.convertToDvtException(networkException)
                else -> createDvtWrapperException("err_conn", networkException)
            }
        }

    /**
     * Suspends only for the Ongoing case, where the job is awaited through monitorJob, which can
     * throw DvtException back into the catch in processBatch.
     */
    private suspend fun Response.Success<FileCreateResponse>.getFilesCreated(): List<FileNode> =
        value.let { createResponse ->
            when (createResponse) {
                is FileCreateResponse.Created -> createResponse.files.fileList
                is FileCreateResponse.Ongoing -> monitorJob(createResponse.job)
            }
        }

    private suspend fun notifyFileCreationFailure(
        fileRequestItems: List<FileRequestItem>,
        dvtException: DvtException
    ) {
        // Switches to the main context so the delegate is called there, even though processBatch
        // runs on the dispatcher's io context.
        withContext(coroutineContextProvider.main) {
            val result = Result.failure<BatchFileCreationResult>(
                BatchFileCreationException(
                    items = fileRequestItems,
                    cause = dvtException
                )
            )
            delegate.onBatchCreationFinished(result)
        }
    }

    private suspend fun notifyFileCreationSuccess(
        fileRequestItems: List<FileRequestItem>,
        fileNodes: List<FileNode>
    ) {
        withContext(coroutineContextProvider.main) {
            val result = Result.success(
                value = BatchFileCreationResult(
                    items = fileRequestItems,
                    finalizedItems = fileNodes
                )
            )
            delegate.onBatchCreationFinished(result)
        }
    }

    /**
     * Items enqueued before start or after stop are dropped, because the dispatcher is null then.
     */
    fun enqueue(fileRequestItem: FileRequestItem) {
        dispatcher?.addFile(fileRequestItem)
    }

    override suspend fun processBatch(batch: FileBatch) {
        try {
            // Request failures arrive as Response.Error values, while a DvtException thrown while
            // resolving a success, such as from monitorJob, is caught below and reported the same
            // way.
            val result = batchFileCreateExecutorFactory.create(batch).execute()
            when (result) {
                is Response.Success -> {
                    notifyFileCreationSuccess(
                        fileRequestItems = batch.files,
                        fileNodes = result.getFilesCreated()
                    )
                }
                else -> {
                    notifyFileCreationFailure(
                        fileRequestItems = batch.files,
                        dvtException = (result as Response.Error<FileCreateResponse>).getDvtException()
                    )
                }
            }
        } catch (dvtException: DvtException) {
            notifyFileCreationFailure(
                fileRequestItems = batch.files,
                dvtException = dvtException
            )
        }
    }

    internal fun start() {
        // The null check makes repeated start calls keep the same dispatcher and its queue.
        if (dispatcher == null) {
            dispatcher = BatchProcessingDispatcher(
                processor = this,
                batchMaxSize = dvtConfigurable.fileCreateBatchCount,
                coroutineContext = coroutineContextProvider.io
            )
        }
    }

    internal fun stop() {
        // Stops the current dispatcher before dropping it, so a later start builds a fresh one.
        dispatcher?.stop()
        dispatcher = null
    }

    /**
     * The delegate is supplied for each instance, while the other constructor dependencies are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(delegate: BatchFileCreationDelegate): BatchFileCreation
    }
}
