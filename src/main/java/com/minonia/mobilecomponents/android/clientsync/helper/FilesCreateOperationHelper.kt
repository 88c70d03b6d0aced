package com.minonia.mobilecomponents.android.clientsync.helper

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import okhttp3.RequestBody
import kotlin.Throws

interface FilesCreateOperationHelper {

    /**
     * Headers to pass to createFinalize alongside the body built from generateMetadataForFiles.
     */
    fun buildHeadersForFinalize(): Map<String, String>

    /**
     * Generates metadata for the given [Files] and XML file name.
     *
     * @param files The [Files] object containing file information.
     * @param xmlFileName The name of the XML file to be generated.
     * @return The generated metadata as a [String].
     * @throws ModelException If there is an error generating the metadata.
     */
    @Throws(ModelException::class)
    fun generateMetadataForFiles(
        files: Files,
        xmlFileName: String
    ): String

    /**
     * Sends the finalize request to url and returns the resulting file nodes.
     */
    @Throws(ClientSyncException::class)
    fun createFinalize(
        clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery,
        url: String,
        requestBody: RequestBody,
        headers: Map<String, String>
    ): List<FileNode>


    /**
     * Builds the finalize URL for repoName; isRecovery selects the recovery variant of the
     * request.
     */
    fun urlRequestForFinalize(repoName: String, isRecovery: Boolean): String

}
