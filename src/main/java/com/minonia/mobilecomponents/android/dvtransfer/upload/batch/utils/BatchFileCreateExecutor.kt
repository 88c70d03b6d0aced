/*
 * Sends one file-create request for a whole batch and retries it when the server reports the
 * folder as full. Each retry first moves the shared upload folder index forward, up to a
 * configured limit. execute starts doExecute at zero attempts. Any network error goes to
 * handleNetworkError, which either calls doExecute again, throws, or returns the error. The
 * repository name and type come from the batch's first file. The error-handling parameters are
 * built once and carry an action for DV error 2100 that creates that repository.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * This is compared as a string against DvException.dvErrorCode, and a match makes the request move
 * on to the next upload folder.
 */
private const val ERR_FOLDER_FULL = "2310"

class BatchFileCreateExecutor @AssistedInject constructor(
    @Assisted private val batch: FileBatch,
    private val fileCreateModelMapper: FileCreateModelMapper,
    private val dvApiBrowser: DvApiBrowser,
    private val dvtConfigurable: DvtConfigurable
) {

    /**
     * Read once from configuration, and attempts count from 0. With a value of 2, attempts 0 and 1
     * each move the folder forward and send again, and attempt 2 throws, so there are three
     * requests in all.
     */
    private val maxFolderCreationAttempts: Int by lazy { dvtConfigurable.maxFolderCreates }

    private val filesMetadata by lazy { batch.files }

    /**
     * Only the first file's query is read, so every file in the batch goes to that repository. An
     * empty batch makes first() throw the first time doExecute runs.
     */
    private val repositoryParams: RepositoryParams by lazy { filesMetadata.first().repoQuery.run { RepositoryParams(name, type) } }
    private val errorHandlingParameters: ErrorHandlingParameters by lazy { createErrorHandlingParams() }

    @AssistedFactory
    fun interface Factory {
        fun create(batch: FileBatch): BatchFileCreateExecutor
    }

    private fun createErrorHandlingParams() = ErrorHandlingParameters(
        maxRetriesForDvError2301 = dvtConfigurable.dvError2301MaxRetries,
        retryDelayTimeForDvError2301Millis = dvtConfigurable.dvError2301RetryIntervalMilliSecs.toLong(),
        maxRetriesFor40xErrors = dvtConfigurable.timeOutRetry,
        actionForDvError2100 = { createRepository(repositoryParams.name, repositoryParams.type) }
    )

    private fun createRepository(repositoryName: String, repositoryType: String?) {
        dvtConfigurable.createRepositoryManager(
            ItemRepositoryQuery().apply {
                name = repositoryName
                type = repositoryType
            }
        )
    }

    private suspend fun doExecute(folderCreationAttempts: Int = 0): Response<FileCreateResponse> {
        // The metadata is mapped again on every call, including each retry after the folder moves
        // forward.
        val result = dvApiBrowser.file().fileCreate(
            repositoryName = repositoryParams.name,
            files = filesMetadata.map(fileCreateModelMapper::createFromMetadata),
            errorHandlingParameters = errorHandlingParameters
        ).execute()

        // Only NetworkError is inspected. Every other response is returned unchanged.
        return if (result is Response.NetworkError) {
            handleNetworkError(error = result, folderCreationAttempts = folderCreationAttempts)
        } else {
            result
        }
    }

    private suspend fun handleNetworkError(error: Response.NetworkError<FileCreateResponse>, folderCreationAttempts: Int): Response<FileCreateResponse> {
        return if (error.isFolderFull()) {
            // The limit is checked before moving forward, so the throw happens without changing
            // the index again.
            if (folderCreationAttempts >= maxFolderCreationAttempts) {
                throw DvtException("err_cancel_queue", "createFinalize Hit max number of device folder creates => Cancel queue")
            }
            // Move on to the next upload folder and retry the whole batch
            incrementUploadFolderIndex()
            // This recursion is bounded by maxFolderCreationAttempts.
            doExecute(folderCreationAttempts + 1)
        } else {
            error
        }
    }

    private fun incrementUploadFolderIndex() {
        // The index lives on the shared configuration, so later batches start from the advanced
        // folder.
        dvtConfigurable.uploadFolderIndex = dvtConfigurable.uploadFolderIndex + 1
    }

    /**
     * An exception that is not a DvException, or has no error code, gives false.
     */
    private fun Response.NetworkError<FileCreateResponse>.isFolderFull() =
        (exception as? DvException)?.dvErrorCode?.toString() == ERR_FOLDER_FULL

    suspend fun execute(): Response<FileCreateResponse> = doExecute()

    data class RepositoryParams(val name: String, val type: String?)
}
