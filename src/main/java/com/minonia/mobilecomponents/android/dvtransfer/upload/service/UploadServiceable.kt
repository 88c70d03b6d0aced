package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import android.net.Uri
import java.io.IOException

import androidx.annotation.WorkerThread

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

import okhttp3.RequestBody

/**
 * Upload operations for one transfer. Query, challenge and create calls may throw DvtException; a
 * null return means the call gave no usable result.
 */
interface UploadServiceable {
    /**
     * Executes content query request.
     * @param contentRequest
     * @return a [QueryChallengeResponse] object if query was successful. Otherwise `null`
     */
    @Throws(DvtException::class, IOException::class)
    fun contentQuery(contentRequest: ContentRequest): QueryChallengeResponse?

    fun cancelUpload()

    /**
     * Pausing and resuming act on the upload in progress; cancelUpload ends it.
     */
    fun pauseUpload()

    /**
     * Counterpart to pauseUpload, continuing an upload that was paused.
     */
    fun resumeUpload()

    /**
     * Reads content from given [uri] based on [ContentChallenge].
     * Creates and returns [QueryChallengeDetails] with generated Checksum and Filesnapshot based
     * on [localPath] and content read from [uri].
     *
     * @param localPath Local path of the file being uploaded.
     * @param uri content uri
     * @param contentChallenge ContentChallenge response from ContentQueryApi call
     */
    @Throws(DvtException::class)
    fun contentQueryChallengeResponse(localPath: String, uri: Uri, contentChallenge: ContentChallenge): QueryChallengeDetails?

    /**
     * Execute and return folderItems fileNode as a list which needs to be
     * processed by [FolderItemPostUploadProcessor]
     */
    fun fileCreateOperation(fileRequestItem: FileRequestItem, folderItem: FolderItem): List<FileNode>?

    @WorkerThread
    fun fileCreateOperation(
        repoName: String,
        repoType: String,
        url: String,
        requestBody: RequestBody,
        headers: Map<String, String>
    ): List<FileNode>?

    @WorkerThread
    @Throws(DvtException::class)
    fun contentCreateOperation(
        contentCreateRequest: ContentCreateRequestOkHttp,
        transportCallback: TransportCallback?
    ): ChunkBody?
}
