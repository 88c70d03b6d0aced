/*
 * Converts private folder items between the SDK's PrivateFolderItem and the UI DescriptionItem
 * model. Client sync items go through ClientSyncUtil into file nodes, which the remote description
 * factory then turns into descriptions. toDescriptionItem picks a DescriptionItem subtype from
 * dataClassType and then copies the shared fields. It also attaches an IdUrlBuilder built from the
 * API config and the current user id, and for pictures it reads the content type from the local
 * file. toPrivateFolderItem goes the other way, but it does not copy transientAttributes, and
 * folders lose their checksum.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.helper

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.MimeTypeMap
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.clientsync.ClientSyncUtil
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.privatefolder.sdk.data.PrivateFolderItem

import java.io.File
import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Singleton, so every injection point shares one mapper; the mapper holds no mutable state of its
 * own.
 */
@Singleton
class PrivateFolderItemMapper @Inject constructor(
    private val log: Log,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val mimeTypeMap: MimeTypeMap,
    private val clientSyncUtil: ClientSyncUtil,
    private val remoteDescriptionFactory: CloudAppRemoteDescriptionFactory,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>,
) {

    companion object {
        private const val LOG_TAG = "PrivateFolderItemMapper"
        /**
         * Passed as the first FolderDescriptionItem constructor argument when an unrecognised type
         * turns out to be a container.
         */
        const val FOLDER_MODE = 1
    }

    /**
     * Returns null when repoName or parentPath is null, so items without repository context get no
     * URL builder; a null fileName is still accepted and passed through.
     */
    private fun createIdUrlBuilder(
        repoName: String?,
        parentPath: String?,
        fileName: String?,
    ): IdUrlBuilder? {
        return if (repoName == null || parentPath == null) {
            null
        } else {
            // The API config supplies the server address and path segments, and the authentication
            // manager supplies the user uid, so the builder reflects the config and login at the
            // time of mapping.
            IdUrlBuilder(
                apiConfigManager.dvAddr,
                apiConfigManager.uriUser,
                apiConfigManager.uriRepository,
                apiConfigManager.fileFile,
                authenticationManager.userUid,
                repoName,
                parentPath,
                fileName,
            )
        }
    }

    /**
     * The database is taken from the Provider when it is needed, not when the mapper is built.
     */
    private fun privateFolderLocalCacheDatabase(): PrivateFolderLocalCacheDatabase {
        return privateFolderLocalCacheDatabaseProvider.get()
    }

    /**
     * Returns the description for the item passed in the parameter.
     */
    fun getDescriptionItem(clientSyncFolderItem: ClientSyncFolderItem): DescriptionItem {
        // The conversion decides the node type, and that node type picks the factory method below.
        val fileNode = clientSyncUtil.convertFolderItemToFileNode(clientSyncFolderItem)
        return if (fileNode is FolderNode) {
            remoteDescriptionFactory.createFolderDescriptionItem(fileNode)
        } else {
            // Non-folder nodes pass true and the local cache database, so the factory can consult
            // locally cached private folder data.
            remoteDescriptionFactory.createDescription(
                fileNode,
                true,
                privateFolderLocalCacheDatabase(),
            )
        }
    }

    /**
     * Every element must be a ClientSyncFolderItem: any other FolderItem makes the cast throw
     * ClassCastException, and the items already mapped are lost.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSelectedDescriptionItems(selectedItems: List<FolderItem>): List<DescriptionItem> {
        // Pre-sized to the input, and the output keeps the input order, one description per item;
        // an empty list gives an empty result.
        val items = ArrayList<DescriptionItem>(selectedItems.size)
        for (item in selectedItems) {
            val folderItem = item as ClientSyncFolderItem
            items.add(getDescriptionItem(folderItem))
            log.d(LOG_TAG, "onDeleteOptionSelected added ${folderItem.id}")
        }
        return items
    }

    /**
     * Description item for pictures needs their content type
     */
    internal fun setUpContentType(item: PictureDescriptionItem) {
        // Without a local path there is no file to inspect, so contentType is left untouched.
        if (item.localFilePath == null) return
        val localFile = item.localFilePath
        val file = File(localFile!!)
        // For a missing file contentType also stays as it was; only an existing file sets the MIME
        // type and its byte length.
        if (file.exists()) {
            val mimeType = mimeTypeMap.getMimeTypeFromExtension(file.absolutePath)
            val contentType = ContentType(mimeType, file.length())
            item.contentType = contentType
        }
    }

    fun toDescriptionItem(privateFolderItem: PrivateFolderItem): DescriptionItem {
        // Only the exact values 32, 64, 4 and 16 map to Picture, Movie, Document and Song; every
        // other value goes to the fallback below.
        val descriptionItem = when (privateFolderItem.dataClassType) {
            32L -> PictureDescriptionItem()
            64L -> MovieDescriptionItem()
            4L -> DocumentDescriptionItem()
            16L -> SongDescriptionItem()
            else -> {
                // An unmatched type becomes a folder description only when the item is a
                // container; otherwise it is logged and mapped to NotSupportedDescriptionItem.
                if (privateFolderItem.isContainer) {
                    FolderDescriptionItem(FOLDER_MODE, false)
                } else {
                    log.d(
                        LOG_TAG,
                        "DataClassType not supported : ${privateFolderItem.dataClassType}",
                    )
                    NotSupportedDescriptionItem()
                }
            }
        }
        descriptionItem.localFilePath = privateFolderItem.absolutePath
        descriptionItem.setUri(privateFolderItem.uri)
        // idPathFile holds the URI's string form, and toPrivateFolderItem reads it back as
        // idFilePath.
        descriptionItem.idPathFile = privateFolderItem.uri.toString()
        descriptionItem.dateCreated = privateFolderItem.dateCreated
        // dateCreated and creationDate both get the same value, so either field gives the item's
        // creation time.
        descriptionItem.creationDate = privateFolderItem.dateCreated
        // The extension is derived from the name, so a name such as a.jpg yields the extension
        // that Path.retrieveExtension extracts.
        descriptionItem.extension = Path.retrieveExtension(privateFolderItem.name)
        descriptionItem.fileName = privateFolderItem.name
        descriptionItem.title = privateFolderItem.name
        descriptionItem.setSize(privateFolderItem.size)
        descriptionItem.repoName = privateFolderItem.repoName
        descriptionItem.parentFolderPath = privateFolderItem.parentFolderPath
        if (descriptionItem is FolderDescriptionItem) {
            // Folder descriptions also need the parent path set through their own setter, on top
            // of parentFolderPath.
            descriptionItem.setParentPath(privateFolderItem.parentFolderPath)
        }
        // This is null when repoName or parentFolderPath is missing; see createIdUrlBuilder.
        descriptionItem.setIdUrlBuilder(createIdUrlBuilder(
            privateFolderItem.repoName,
            privateFolderItem.parentFolderPath,
            privateFolderItem.name,
        ))
        descriptionItem.checksum = privateFolderItem.checksum
        if (descriptionItem is PictureDescriptionItem) {
            // The content type is set after localFilePath, because setUpContentType reads that
            // path.
            setUpContentType(descriptionItem)
        }
        // transientAttributes are copied here, but toPrivateFolderItem does not copy them back, so
        // a round trip drops them.
        descriptionItem.transientAttributes = privateFolderItem.transientAttributes

        return descriptionItem
    }

    fun toPrivateFolderItem(descriptionItem: DescriptionItem): PrivateFolderItem {
        // Folders are mapped with isContainer set to true and no checksum or identifier.
        if (descriptionItem is FolderDescriptionItem)
            return PrivateFolderItem(
                absolutePath = descriptionItem.localFilePath,
                uri = descriptionItem.uri,
                dateCreated = descriptionItem.dateCreated,
                name = descriptionItem.name,
                size = descriptionItem.size,
                dataClassType = descriptionItem.dataClassType,
                repoName = descriptionItem.repoName,
                parentFolderPath = descriptionItem.parentFolderPath,
                isContainer = true,
                idFilePath = descriptionItem.idPathFile,
            )
        // Non-folder items pass identifier and two empty lists by position, so reordering the
        // PrivateFolderItem constructor parameters would silently change what they fill.
        return PrivateFolderItem(
            absolutePath = descriptionItem.localFilePath,
            uri = descriptionItem.uri,
            dateCreated = descriptionItem.dateCreated,
            name = descriptionItem.name,
            size = descriptionItem.size,
            dataClassType = descriptionItem.dataClassType,
            repoName = descriptionItem.repoName,
            parentFolderPath = descriptionItem.parentFolderPath,
            descriptionItem.identifier,
            emptyList(),
            emptyList(),
            checksum = descriptionItem.checksum,
            idFilePath = descriptionItem.idPathFile,
        )
    }
}
