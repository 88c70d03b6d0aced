package com.minonia.android.clientsync.implementation

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode

import javax.inject.Inject

import okhttp3.RequestBody

/**
 * Adapts RemoteFileManagerImpl, MetaDataXMLGenerator and RemoteFileRequestBuilder to the
 * FilesCreateOperationHelper interface, filling in configuration and user id from the app side.
 */
class FilesCreateOperationHelperImpl @Inject constructor(
    private val remoteFileManagerImpl: RemoteFileManagerImpl,
    private val metaDataXMLGenerator: MetaDataXMLGenerator,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder,
) : FilesCreateOperationHelper {

    /**
     * This method builds the HTTP headers needed for finalizing a file creation request.
     *
     * @return The HTTP headers for finalizing a file creation request as a map of key-value pairs.
     */
    override fun buildHeadersForFinalize(): MutableMap<String, String> =
        remoteFileRequestBuilder.buildHeadersForFinalize()

    /**
     * This method creates a finalize operation for a list of file nodes.
     *
     * @param clientSyncItemRepositoryQuery The ClientSyncItemRepositoryQuery containing sync item information.
     * @param url The URL request for the finalize operation.
     * @param requestBody The RequestBody representing the finalize request body.
     * @param headers The HTTP headers for the finalize request as a map of key-value pairs.
     * @return A list of FileNode instances representing the files being finalized.
     */
    override fun createFinalize(
        clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery,
        url: String,
        requestBody: RequestBody,
        headers: Map<String, String>,
    ): List<FileNode> = remoteFileManagerImpl.createFinalize(
        clientSyncItemRepositoryQuery.getName(),
        clientSyncItemRepositoryQuery.getType(),
        url,
        requestBody,
        headers,
    )

    /**
     * This method generates metadata for a list of files using the MetaDataXMLGenerator.
     *
     * @param files The Files object containing information about the files to generate metadata for.
     * @param xmlFileName The name of the metadata XML file.
     * @return The metadata generated for the files as a String.
     * @throws ModelException if an error occurs during metadata generation.
     */
    @Throws(ModelException::class)
    override fun generateMetadataForFiles(
        files: Files,
        xmlFileName: String,
    ): String = metaDataXMLGenerator.generateMetadataForFiles(files, apiConfigManager, xmlFileName)

    /**
     * This method builds the URL request for a file creation finalize request.
     *
     * @param repoName The name of the repository where the files will be stored.
     * @param isRecovery A boolean indicating whether the finalize request is for recovery.
     * @return The URL request for the file creation finalize request as a String.
     */
    override fun urlRequestForFinalize(
        repoName: String,
        isRecovery: Boolean,
    ): String = remoteFileRequestBuilder.urlRequestForFinalize(
        repoName,
        apiConfigManager,
        authenticationManager.getUserUid(),
        isRecovery,
    )
}
