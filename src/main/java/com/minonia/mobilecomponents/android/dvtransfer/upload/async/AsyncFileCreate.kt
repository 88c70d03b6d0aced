/*
 * Uploads one file through the async file-create endpoint and returns the job model from the
 * server's reply. fileCreateOperation builds the size-limited file part and the metadata for the
 * current upload folder, then hands them to callBackgroundFileCreate. That method resends the
 * request and asks FileCreateOperation, per response code, whether to retry or accept. The lazily
 * created FileCreateOperation holds the upload folder suffix, so raising its index changes the
 * metadata of the next outer attempt. A canceled upload ends the retry loop with null instead of
 * an error.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.async

import android.content.Context

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FolderItemModel
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

import okhttp3.MultipartBody

/**
 * Class that performs the DV Async File Create API
 */
@SuppressWarnings("LongParameterList")
class AsyncFileCreate @Inject constructor(
    val log: Log,
    val context: Context,
    private val metaDataJsonGenerator: MetaDataJsonGenerator,
    val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    val dvtConfigurable: DvtConfigurable,
    val dvApiProvider: Provider<DvApi>,
    val fileCreateOperationProvider: Provider<FileCreateOperation>,
    private val serviceUnavailableProvider: Provider<ServiceUnavailable>,
) : FileCreate {
    /**
     * Resolved once and reused, so the folder index raised after a full folder carries into every
     * later metadata build on this instance.
     */
    internal val fileCreateOperation by lazy { fileCreateOperationProvider.get() }

    private val serviceUnavailable by lazy { serviceUnavailableProvider.get() }

    companion object {
        internal val LOG_TAG = "AsyncFileCreate"
    }

    /**
     * Throws CancellationException when the calling coroutine is no longer active, so no further
     * request is sent after cancellation.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    private suspend fun ensureActive() {
        coroutineScope {
            ensureActive()
        }
    }

    /**
     * Sends the upload request until it is accepted, retries run out or the upload is canceled. It
     * returns the response body, or null when canceled. It throws err_conn for network failures
     * and err_retries_exceeded when the loop ends without cancellation.
     */
    @Suppress("LongMethod")
    @Throws(DvtException::class)
    internal suspend fun callBackgroundFileCreate(
        folderItemModel: FolderItemModel,
        itemRepositoryQuery: ItemRepositoryQuery,
        url: String,
        dataMultipartBody: MultipartBody.Part,
        fileMultipartBody: MultipartBody.Part,
        headers: Map<String, String>,
    ): JobModel? {
        log.d(LOG_TAG, "> callBackgroundFileCreate()")
        // The first attempt is not a retry. For example, 2 configured retries give 3 attempts.
        val maxTreys = dvtConfigurable.dvError2301MaxRetries + 1
        var errorServerRetries = 0
        var counter = 0

        // A 503 retry only raises errorServerRetries, not counter, so at most 5
        // service-unavailable replies are tolerated beyond the configured attempts.
        while ((counter < maxTreys) && (errorServerRetries < 5) &&
            !folderItemModel.isUploadCanceled
        ) {
            ensureActive()
            try {
                val response = dvApiProvider.get().asyncUploadFile(url, dataMultipartBody, fileMultipartBody, headers).execute()
                log.d(LOG_TAG, "response = ${response.code()}")
                // Stores whether this response was a 503, based on the status code alone.
                dvtConfigurable.saveServerStatus("server 500 error", ServiceUnavailable.is503(response.code()))

                // A true result means the code asks for another attempt. The current counter lets
                // the operation judge how far retries have gone.
                val respondForFinalize = fileCreateOperation.handleUploadServerResponseCode(
                    itemRepositoryQuery.name,
                    itemRepositoryQuery.type,
                    response.code(),
                    response.errorBody(),
                    counter,
                )

                // The 503 check runs only for responses the operation did not mark for retry.
                if (!respondForFinalize) {
                    // Service Unavailable Error 503
                    if (serviceUnavailable.handle(response.raw())) {
                        log.w(LOG_TAG, "service unavailable")
                        errorServerRetries++
                    } else {
                        // The accepted response; its body may be null.
                        return response.body()
                    }
                } else {
                    counter++
                }
            } catch (exp: Exception) {
                // Once the upload is canceled, a failure counts as an attempt instead of ending
                // the call. The next loop check then sees the cancel flag and exits.
                if (!folderItemModel.isUploadCanceled) {
                    if (exp is DvtException) {
                        // DvtException is rethrown as is
                        throw exp
                    } else {
                        log.e(LOG_TAG, "ERR_CONN", exp)
                        throw DvtException("err_conn")
                    }
                } else {
                    counter++
                }
            }
        }
        // Reached after attempts run out, 503s run out or the upload is canceled. Only the first
        // two raise an error.
        ensureActive()
        if (!folderItemModel.isUploadCanceled) {
            throw DvtException("err_retries_exceeded")
        }
        return null
    }

    /**
     * FileCreate that moves to the next upload folder and retries when the folder is full.
     */
    @Suppress("LongMethod")
    @SuppressWarnings("ComplexCondition", "NestedBlockDepth")
    override suspend fun fileCreateOperation(folderItemModel: FolderItemModel): JobModel? {
        // Without a checksum no request is made and the result is null.
        val fileHash = folderItemModel.folderItem.checksum ?: return null

        val fileRequestItem = dvtConfigurable.getFileRequestItemFromFolderItem(folderItemModel.folderItem)
        fileRequestItem.repoQuery = folderItemModel.itemRepositoryQuery

        val maxFolderCreates: Int = dvtConfigurable.maxFolderCreates

        // Each pass targets the current upload folder. Only err_folder_full leads to another pass,
        // after the folder index is raised.
        for (i in 0 until maxFolderCreates) {
            val filePart = remoteFileRequestBuilder.buildFilePartWithSizeLimit(
                fileRequestItem,
                fileHash,
                dvtConfigurable.asyncUploadMaxFileSizeKb * 1024L,
            )

            // Read on every pass, so the metadata picks up the index raised after a full folder.
            val uploadFolderSuffix = fileCreateOperation.uploadFolderSuffix
            val metaData =
                metaDataJsonGenerator.generateJsonMetaDataForAsyncFileCreate(
                    fileRequestItem,
                    uploadFolderSuffix,
                    fileHash,
                    filePart.body.contentLength(),
                )
            try {
                return callBackgroundFileCreate(
                    folderItemModel,
                    folderItemModel.itemRepositoryQuery,
                    remoteFileRequestBuilder.urlRequestForAsyncFinalize(
                        fileRequestItem.repoQuery.name,
                        dvtConfigurable.userUid,
                    ),
                    remoteFileRequestBuilder.buildDataPart(fileRequestItem, metaData),
                    filePart,
                    remoteFileRequestBuilder.buildHeadersForFinalize(true),
                )
            } catch (e: DvtException) {
                // handler to increase folder suffix in case Folder is full
                if ("err_folder_full" == e.code) {
                    // The next pass sends the same file with the next folder suffix.
                    fileCreateOperation.incrementUploadFolderIndex()
                } else {
                    throw e
                }
            }
        }
        // Every allowed folder was full, or maxFolderCreates is zero, so the whole queue is
        // canceled.
        log.e(LOG_TAG, "asyncFileCreate: 413, 2310: Hit max number of device folder creates => Cancel queue")
        throw DvtException("err_cancel_queue", "asyncFileCreate Hit max number of device folder creates => Cancel queue")
    }
}
