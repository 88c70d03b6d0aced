package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource

/**
 * Source for providing a list of Folder Items with a request or without
 */
class ClientSyncFolderItemSource(
    val title: String = "",
    val contentPermissions: String = "",
    val contentPermissionsDetail: String = "",
    val contentToken: String = "",
    var folderItems: List<FolderItem> = emptyList(),
    var totalCount: Int = 0,
    var request: ClientSyncFolderItemRequest? = null,
    val results: MutableList<FolderItem> = mutableListOf()
) : FolderItemSource {
    /**
     * Once a request is set, the count is the size of results, even while it is still empty;
     * totalCount is used only when request is null.
     */
    @get:JvmName("getRealCount")
    private val realCount: Int
        get() = request?.let { results.size } ?: totalCount

    /**
     * Function will return the count of results
     */
    override val count: Int
        get() = realCount

    /**
     * Function will return FolderItem payload for given index
     */
    override fun folderItem(index: Int): FolderItem {
        // A non-empty folderItems list takes priority over results, so results are never read once
        // folderItems has entries.
        return if (folderItems.isNotEmpty()) {
            if (index >= folderItems.size) {
                throw ClientSyncException("FolderItem not available for index $index")
            }
            folderItems[index]
        } else {
            // With no folderItems and no request, there is nothing to read, so any index throws.
            request?.run {
                if (index >= results.size) {
                    throw ClientSyncException("FolderItem not available for index $index")
                }
                results[index]
            } ?: throw ClientSyncException("request method not called or not completed")
        }
    }

    /**
     * Function will return unique id for folder item from results
     */
    override fun identifier(folderItem: FolderItem): String = (folderItem as ClientSyncFolderItem).identifier

    /**
     * Function will return folder item for matching id in results
     */
    @Throws(ClientSyncException::class)
    override fun folderItem(identifier: Any): FolderItem? {
        // Lookup by identifier only searches results, so it needs a request to be set even if
        // folderItems is filled.
        if (request == null) {
            throw ClientSyncException("request method not called or not completed")
        }
        return results.find { it.identifier == identifier }
    }

    /**
     * Function will request FolderItemSource and completion will be called on completion
     */
    override fun request(completion: (Boolean, Throwable?) -> Unit) {
        // The cache fills this source itself; without a request the completion reports false with
        // no error.
        request?.run {
            clientSyncVaultCache.getFolderItemSource(
                fetchRequest = fetchRequest,
                clientSyncFolderItemSource = this@ClientSyncFolderItemSource,
                completion = { success -> completion(success, null) }
            )
        } ?: completion(false, null)
    }
}
