/*
 * Implements UploadServiceable by forwarding each call to a network operation. Content creation
 * and its cancel, pause and resume controls all go to one injected ContentCreateOperation, so the
 * controls act on the instance that runs the upload. Content queries and file creation ask a
 * Provider for their operation on each call. The service holds no state of its own beyond these
 * dependencies.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import android.net.Uri
import java.io.IOException
import android.text.TextUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.ContentChallenge
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeDetails
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeResponse
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentQueryOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.RequestBody

class ChunkedUploadService @Inject constructor(
    private val log: Log,
    private val fileCreateOperationProvider: Provider<FileCreateOperation>,
    private val contentCreateOperation: ContentCreateOperation,
    private val contentQueryOperationProvider: Provider<ContentQueryOperation>,
) : UploadServiceable {

    /**
     * The Throws annotations declare the checked exceptions for Java callers, since Kotlin does
     * not check them; DvtException from the operation passes straight through.
     */
    @Throws(DvtException::class)
    override fun contentCreateOperation(
        contentCreateRequest: ContentCreateRequestOkHttp,
        transportCallback: TransportCallback?
    ): ChunkBody? {
        log.d(LOG_TAG, "contentCreateOperation for fileName - ${contentCreateRequest.fileName}")
        return contentCreateOperation.contentCreate(contentCreateRequest, transportCallback)
    }

    /**
     * Returns the server's challenge response for the content request; DvtException and
     * IOException from the query operation are not caught here.
     */
    @Throws(DvtException::class, IOException::class)
    override fun contentQuery(contentRequest: ContentRequest): QueryChallengeResponse? {
        return contentQueryOperationProvider.get().contentQuery(contentRequest)
    }

    /**
     * Obtains the details answering a content challenge for the file identified by localPath and
     * uri.
     */
    @Throws(DvtException::class)
    override fun contentQueryChallengeResponse(
        localPath: String,
        uri: Uri,
        contentChallenge: ContentChallenge
    ): QueryChallengeDetails? {
        return contentQueryOperationProvider.get().contentQueryResponse(
            localPath,
            uri,
            contentChallenge
        )
    }

    /**
     * Sends an already built request body and headers to the given URL for the named repository
     * and returns the file nodes the operation reports.
     */
    override fun fileCreateOperation(
        repoName: String,
        repoType: String,
        url: String,
        requestBody: RequestBody,
        headers: Map<String, String>
    ): List<FileNode>? {
        log.d(
            LOG_TAG,
            "fileCreateOperation called to create file under repository - $repoName"
        )
        return fileCreateOperationProvider.get()
            .createFinalize(repoName, repoType, url, requestBody, headers)
    }

    override fun fileCreateOperation(
        fileRequestItem: FileRequestItem,
        folderItem: FolderItem
    ): List<FileNode>? {
        log.d(LOG_TAG, "fileCreateOperation for ${folderItem.name}")
        val checkSum = folderItem.checksum
        val contentToken = folderItem.contentToken
        // TextUtils.isEmpty is true for null as well as for an empty string, so the flag is set
        // when either the checksum or the content token is missing. A checksum with no content
        // token still gives true.
        val isEmpty = TextUtils.isEmpty(checkSum) || TextUtils.isEmpty(contentToken)
        // Metadata is set up before createFinalize is called for the request item.
        fileCreateOperationProvider.get()
            .initFileCreateMetadata(isEmpty, checkSum, contentToken)
        return fileCreateOperationProvider.get().createFinalize(fileRequestItem)
    }

    /**
     * Cancel, pause and resume reach the shared ContentCreateOperation, so they act on the upload
     * started through contentCreateOperation on this service.
     */
    override fun cancelUpload() {
        log.d(LOG_TAG, "cancelUpload")
        contentCreateOperation.cancel()
    }

    override fun pauseUpload() {
        log.d(LOG_TAG, "pauseUpload")
        contentCreateOperation.onPaused()
    }

    override fun resumeUpload() {
        log.d(LOG_TAG, "resumeUpload")
        contentCreateOperation.onResumed()
    }

    companion object {
        private val LOG_TAG = "ChunkedUploadService"
    }
}
