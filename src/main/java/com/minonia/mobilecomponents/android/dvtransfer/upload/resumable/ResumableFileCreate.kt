/*
 * Uploads one media file with a resumable protocol and returns the server's JobModel, or null when
 * the item is skipped or cancelled. fileCreateOperation drives a retry loop. Each attempt reads a
 * request id stored under the file checksum in UploadQueueDao, asks the server how many bytes it
 * already holds through callResumableUploadQuery, then calls resumableFileCreate, which builds the
 * multipart parts and headers for callResumableFileCreate. handleUploadServerResponseCode turns
 * server error codes into DvtException codes, and the loop reads those codes to skip the item,
 * restart from byte zero, or wait and retry. The DAO row and the model's cancel flags and
 * uploadOperation are the state shared between attempts.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable

import android.content.Context
import com.minonia.android.network.utils.NetworkUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FolderItemModel
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Upload of media files in create mode, using a resumable protocol
 */
class ResumableFileCreate
@Inject constructor(
    val log: Log,
    val context: Context,
    private val metaDataJsonGenerator: MetaDataJsonGenerator,
    private val resumableUploadRequestBuilder: ResumableUploadRequestBuilder,
    val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    val dvtConfigurable: DvtConfigurable,
    val dvApiProvider: Provider<DvApi>,
    val dvNonIdempotentApiProvider: Provider<DvNonIdempotentApi>,
    val fileCreateOperationProvider: Provider<FileCreateOperation>,
    private val uploadQueueDao: UploadQueueDao,
    val mediaStoreHelper: MediaStoreHelper,
    val responseConverterUtil: ResponseConverterUtil,
    private val serviceUnavailableProvider: Provider<ServiceUnavailable>
) :
    FileCreate {

    companion object {
        internal val LOG_TAG = "ResumableFileCreate"
    }

    // Resolved from the provider on first use and then reused for the life of this instance;
    // resumableFileCreate reads its uploadFolderSuffix only when it builds the metadata part.
    internal val fileCreateOperation: FileCreateOperation by lazy { fileCreateOperationProvider.get() }
    // Also resolved lazily. Both server calls ask it to handle the raw response before reading
    // anything else, and a handled response counts as "unavailable".
    private val serviceUnavailable: ServiceUnavailable by lazy { serviceUnavailableProvider.get() }

    /**
     * Resumable upload of a file
     **/
    override suspend fun fileCreateOperation(folderItemModel: FolderItemModel): JobModel? {
        // Without a checksum nothing is sent and null is returned at once, because the checksum is
        // the key for the stored request id in every DAO call below.
        val checksum = folderItemModel.folderItem.checksum ?: return null
        val identifier = folderItemModel.folderItem.identifier.toString()
        val requestFile =
            dvtConfigurable.getFileRequestItemFromFolderItem(folderItemModel.folderItem)

        log.d(LOG_TAG, "> upload($identifier, $checksum)")

        try {
            // httpError counts failed attempts and exceptions, capped by maxRetries.
            // unexpectedError counts null results from callResumableFileCreate, that is
            // service-unavailable answers, capped at 5.
            var httpError = 0
            var unexpectedError = 0
            var requestId: String
            // For example, if dvError2301MaxRetries is 2, maxRetries is 3, so the loop allows
            // three counted failures before it gives up.
            val maxRetries = dvtConfigurable.dvError2301MaxRetries + 1
            while (httpError < maxRetries && unexpectedError < 5 && !folderItemModel.isUploadCanceled) {
                // Runs outside the inner try, so a cancelled coroutine ends the loop and is not
                // caught and counted as a retry.
                ensureActive()
                try {
                    // For 'Resumable upload' we create an id every time (only one time) we start the process
                    // The id is used for create and resume
                    // In case of error if we start from the beginning we reused a new or existing requestId
                    requestId = uploadQueueDao.getRequestID(checksum) ?: ""
                    // Read again on each attempt. It bounds the server offset and is the total
                    // reported to the progress listener.
                    val fileSize = getFileSize(requestFile)
                    log.d(LOG_TAG, "> upload() requestId: $requestId")

                    // The offset of the byte at which the content starts for the current request
                    var offset = 0L

                    // An empty id means no session is stored for this checksum, so offset stays 0
                    // and a fresh session is started below.
                    if (requestId.isNotEmpty()) {
                        // This is a resume case for resumable upload
                        // Call a query() with the requestId to find out which is the excepted offset size
                        val repoName = folderItemModel.itemRepositoryQuery.name
                        // Returns 0 when the resume header is missing or the service is
                        // unavailable. Either case then falls into the restart branch below.
                        offset = callResumableUploadQuery(requestId, repoName)
                        log.d(
                            LOG_TAG,
                            "> upload() callResumableUploadQuery, requestId: $requestId, offset:$offset",
                        )

                        //check the cancel status before doing time costly operations
                        if (folderItemModel.cancelled) {
                            log.d(LOG_TAG, "upload() cancelled ")
                            return null
                        }

                        log.d(LOG_TAG, "> upload() fileSize = $fileSize")

                        // Edge cases, should not happen
                        if (offset > fileSize) {
                            // For example, with fileSize 5000 and a server offset of 6000, the
                            // offset drops to 0, the next branch deletes the stored id, and the
                            // whole file is sent again under a new UUID.
                            log.d(
                                LOG_TAG,
                                "upload() offset greater then file size we start the upload from the beginning",
                            )
                            offset = 0L
                        }
                        // An offset of 0 means the server keeps nothing usable, so the old id is
                        // discarded before a new one is created.
                        if (offset == 0L) {
                            log.d(
                                LOG_TAG,
                                "upload() file has been deleting on the server we start from the beginning",
                            )
                            uploadQueueDao.deleteRequestId(checksum)
                            log.d(LOG_TAG, "> upload() delete requestId: $requestId")
                        }
                    }

                    // If the upload was cancelled, no counter changes here, and the loop condition
                    // ends the loop.
                    if (!folderItemModel.isUploadCanceled) {
                        // Report the progress already stored on the server
                        folderItemModel.listener?.onUploadProgressChange(
                            folderItemModel.folderItem,
                            offset,
                            fileSize,
                        )

                        // Starting from the beginning, a new requestId is created and stored
                        if (offset == 0L) {
                            // The new id is stored together with the checksum and identifier, so a
                            // later call for the same checksum can query and resume this session.
                            requestId = createRequestId()
                            uploadQueueDao.insertRequestId(
                                UploadQueueEntity(requestId, checksum, identifier),
                            )
                            log.d(LOG_TAG, "> upload() insert requestId: $requestId")
                        }

                        val responseJob =
                            resumableFileCreate(
                                folderItemModel,
                                requestFile,
                                checksum,
                                requestId,
                                offset,
                            )
                        if (responseJob != null) {
                            // Only a non-empty job id counts as success. A missing body becomes
                            // JobModel(null) in callResumableFileCreate and lands in the retry
                            // branch.
                            if (responseJob.jobDataModel?.jobId?.value?.isNotEmpty() == true) {
                                // End the upload
                                uploadQueueDao.deleteRequestId(checksum)
                                log.d(LOG_TAG, "> upload() deleteRequestId: $requestId")
                                return responseJob
                            } else {
                                // retry case
                                httpError++
                                log.e(LOG_TAG, "upload, no model")
                            }
                        } else {
                            // A null result means serviceUnavailable handled the response. This
                            // uses the separate limit of 5 and does not use httpError.
                            unexpectedError++
                            log.w(LOG_TAG, "service unavailable")
                        }
                    }
                } catch (throwable: Exception) {
                    // retry for upload
                    log.e(LOG_TAG, "upload", throwable)

                    // In case of cancel the loop ends on its own
                    if (!folderItemModel.isUploadCanceled) {
                        // Covers IOException, or a DvtException with code err_bad_file_offset.
                        // Other exceptions only increment httpError, with no wait.
                        if (throwable is IOException || throwable is DvtException && throwable.code == "err_bad_file_offset") {
                            // Local network error or error when we get the offset
                            if (httpError + 1 < maxRetries) {
                                // In case where we are going to retry, let's wait before check again if the USP service is available
                                // If it is success it will make the query() and check if the uploaded file exist
                                val retryAfter = NetworkUtils.calculateRetryAfter(
                                    dvtConfigurable.httpRetryInitialDelay,
                                    httpError,
                                )
                                log.d(LOG_TAG, "upload() - waiting $retryAfter")
                                // The next iteration queries the offset again, so after the wait
                                // the upload resumes from whatever the server holds.
                                delay(retryAfter)
                            }
                        } else if (throwable is DvtException) {
                            when (throwable.code) {
                                // Nothing we can do we stop uploading
                                "err_httpcode" -> {
                                    log.e(
                                        LOG_TAG,
                                        "upload, received http error code ${throwable.message} we skip the item",
                                    )
                                    // Raised by handleUploadServerResponseCode for codes that
                                    // cannot be recovered. The item is skipped with null, and no
                                    // retry is attempted.
                                    return null
                                }

                                // We delete the requestId, we start the create from the beginning
                                "err_file_size_or_uuid" -> {
                                    log.e(
                                        LOG_TAG,
                                        "upload, received http error code ${throwable.message} we retry from the beginning",
                                    )
                                    // With the id gone, the next iteration finds no stored session
                                    // and starts over at offset 0 with a new UUID and the metadata
                                    // part.
                                    uploadQueueDao.deleteRequestId(checksum)
                                }
                            }
                        }
                    }
                    // Every caught exception uses one retry slot, including the
                    // err_file_size_or_uuid restart.
                    httpError++
                }
                log.d(LOG_TAG, "upload() - retry : $httpError")
            }
            // Checked first, so a coroutine cancellation surfaces as cancellation and not as
            // err_retries_exceeded.
            ensureActive()
            // The loop ended without success. If the model is not cancelled, one of the limits was
            // reached.
            if (!folderItemModel.isUploadCanceled) {
                log.d(LOG_TAG, "upload() - retries exceeded")
                throw DvtException("err_retries_exceeded")
            }
            return null
        } finally {
            // Logged on every exit: return, early null, or thrown exception.
            log.d(LOG_TAG, "< upload()")
        }
    }

    private suspend fun callResumableFileCreate(
        folderItemModel: FolderItemModel,
        url: String,
        dataMultipartBody: MultipartBody.Part?,
        fileMultipartBody: MultipartBody.Part,
        headers: Map<String, String>,
    ): JobModel? {
        log.d(LOG_TAG, "callResumableFileCreate()")

        // Uses the non-idempotent API, because a create request may not simply be sent again. The
        // retry decisions stay in fileCreateOperation.
        val operation =
            dvNonIdempotentApiProvider.get()
                .resumableUploadFile(url, dataMultipartBody, fileMultipartBody, headers)
        // The in-flight operation is visible on the model only while execute runs.
        folderItemModel.uploadOperation = operation

        val response = operation.execute()

        folderItemModel.uploadOperation = null

        log.d(LOG_TAG, "response = ${response.code()}")
        // Passes the result of ServiceUnavailable.is503 for this status code, together with the
        // label "server 500 error".
        dvtConfigurable.saveServerStatus("server 500 error", ServiceUnavailable.is503(response.code()))

        // The service check runs first. Only when it does not handle the response are error codes
        // checked, and those may throw before the body is returned.
        return if (!serviceUnavailable.handle(response.raw())) {
            handleUploadServerResponseCode(response.code(), response.errorBody())
            // A successful response with no body still produces a JobModel, with null job data,
            // which the loop treats as a retry.
            response.body() ?: JobModel(null)
        } else {
            null
        }
    }

    /**
     * Queries the server for the offset already stored for the resumable upload identified by [requestId]
     */
    internal suspend fun callResumableUploadQuery(
        requestId: String,
        repoName: String,
    ): Long {
        log.d(LOG_TAG, "> resumableFileQuery()")

        // Builds the query URL from the repository name and the user uid. The request id travels
        // only in the headers.
        val url = resumableUploadRequestBuilder.urlRequestForResumableQuery(
            repoName,
            dvtConfigurable.userUid,
        )

        val requestHeaders =
            resumableUploadRequestBuilder.buildHeadersForResumableQuery(requestId)

        val operation = dvApiProvider.get().resumableUploadQuery(url, requestHeaders)
        // note: synchronous call in this thread
        val response = operation.execute()

        log.d(LOG_TAG, "callResumableUploadQuery response = ${response.code()}")
        dvtConfigurable.saveServerStatus("server 500 error", ServiceUnavailable.is503(response.code()))

        return if (!serviceUnavailable.handle(response.raw())) {
            // The size in bytes of data already stored on the server for this resumable upload session
            val headersEntry: Headers = response.headers()
            val entryValue: String? = headersEntry.get("x-vault-resume-at-content-offset")
            // A missing header means nothing is stored, so the offset is 0. A value that is not
            // numeric makes toLong throw, and the loop catches that as a failed attempt with no
            // wait.
            if (entryValue != null) {
                log.d(LOG_TAG, "offset = $entryValue")
                entryValue.toLong()
            } else {
                0L
            }
        } else {
            0L
        }
    }

    /**
     * Uploads the file of [folderItemModel] starting at [offset]
     */
    @Throws(DvtException::class)
    internal suspend fun resumableFileCreate(
        folderItemModel: FolderItemModel,
        fileRequestItem: FileRequestItem,
        checksum: String,
        requestId: String,
        offset: Long,
    ): JobModel? {
        // Set first, because both the file part and the URL below read the repository query from
        // this item.
        fileRequestItem.repoQuery = folderItemModel.itemRepositoryQuery

        // Resumable file, starting at the given offset
        val filePart: MultipartBody.Part =
            remoteFileRequestBuilder.buildFilePart(fileRequestItem, checksum, offset)
        // The length of the part built from offset. It goes into the metadata only on a fresh
        // start, where offset is 0.
        val contentLength = filePart.body.contentLength()

        val url: String = resumableUploadRequestBuilder.urlRequestForResumableCreate(
            fileRequestItem.repoQuery.name,
            dvtConfigurable.userUid,
        )

        // Resumable data/meta, only sent when starting from the beginning
        val dataPart: MultipartBody.Part? =
            if (offset == 0L) {
                val jsonFileData = metaDataJsonGenerator.generateJsonMetaDataForAsyncFileCreate(
                    fileRequestItem,
                    fileCreateOperation.uploadFolderSuffix,
                    checksum,
                    contentLength,
                )
                remoteFileRequestBuilder.buildDataPart(fileRequestItem, jsonFileData)
            } else {
                null
            }

        // On a fresh start the checksum header value is empty. On a resume it carries the
        // checksum, alongside the request id and the offset.
        val headers = resumableUploadRequestBuilder.buildHeadersForResumableCreate(
            requestId,
            if (offset == 0L) "" else checksum,
            offset,
        )

        return callResumableFileCreate(folderItemModel, url, dataPart, filePart, headers)
    }

    // Checks only responses with an error body, and returns normally when no known code matches.
    fun handleUploadServerResponseCode(
        responseCode: Int,
        errorResponseBody: ResponseBody?,
    ) {
        errorResponseBody?.let { errorBody ->
            val errorCode: String? = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(errorBody)
            log.d(
                LOG_TAG,
                "handleUploadServerResponseCode, responseCode = $responseCode, errorCode = $errorCode",
            )

            // Because && binds tighter than ||, 1069 throws only with status 400, while 2206 and
            // 2216 throw for any status. All three end in err_httpcode, so fileCreateOperation
            // skips the item.
            if (responseCode == 400 &&
                "1069".equals(errorCode, ignoreCase = true) ||
                "2206".equals(errorCode, ignoreCase = true) ||
                "2216".equals(errorCode, ignoreCase = true)
            ) {
                throw DvtException("err_httpcode", "$responseCode / $errorCode")
            }

            // These codes map to err_file_size_or_uuid, which makes the loop delete the stored id
            // and restart from byte zero.
            if ("2212".equals(errorCode, ignoreCase = true) ||
                "2234".equals(errorCode, ignoreCase = true) ||
                "2259".equals(errorCode, ignoreCase = true)
            ) {
                throw DvtException(
                    "err_file_size_or_uuid",
                    "$responseCode / $errorCode",
                )
            }

            // Maps to err_bad_file_offset, which the loop treats like a network error: it waits,
            // then queries the offset again.
            if ("2261".equals(errorCode, ignoreCase = true)) {
                throw DvtException(
                    "err_bad_file_offset",
                    "$responseCode / $errorCode",
                )
            }
        }
    }

    internal fun getFileSize(requestFile: FileRequestItem): Long {
        // Size is read through MediaStoreHelper from the item's uri and file name, not from the
        // server.
        return mediaStoreHelper.getFileSize(requestFile.uri, requestFile.fileName)
    }

    internal fun createRequestId(): String {
        // A random UUID string, created only when a session starts at offset 0.
        return UUID.randomUUID().toString()
    }

    // Checks cancellation of the calling coroutine inside a coroutineScope. fileCreateOperation
    // calls it before each attempt and after the loop.
    @ExcludeNotGeneratedFromCodeCoverage
    internal suspend fun ensureActive(): Unit = coroutineScope { ensureActive() }
}
