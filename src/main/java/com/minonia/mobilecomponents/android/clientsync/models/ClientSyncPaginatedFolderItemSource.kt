/*
 * Serves folder items from a client sync vault cache using two requests: one fetch request is only
 * counted, the other is read in ranges by offset and count. Every read goes straight to the cache
 * without buffering. Lookup by identifier or index, and request, throw
 * UnsupportedOperationException.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.PaginatedFolderItemSource

class ClientSyncPaginatedFolderItemSource(
    private val countRequest: ClientSyncFolderItemRequest,
    private val pageRequest: ClientSyncFolderItemRequest
) : PaginatedFolderItemSource {

    /**
     * Recomputed by the cache on every read, so successive reads can differ as the cache changes.
     */
    override val count: Int
        get() = countRequest.clientSyncVaultCache.getCount(countRequest.fetchRequest)

    override fun identifier(folderItem: FolderItem) = folderItem.identifier

    override fun folderItem(identifier: Any): FolderItem? {
        throw UnsupportedOperationException()
    }

    override fun folderItem(index: Int): FolderItem {
        throw UnsupportedOperationException()
    }

    /**
     * Offset and count are passed to the cache unchanged.
     */
    override fun folderItems(offset: Int, count: Int): List<FolderItem> {
        return pageRequest.clientSyncVaultCache.getFolderItems(pageRequest.fetchRequest, offset, count)
    }

    override fun request(completion: (success: Boolean, error: Throwable?) -> Unit) {
        throw UnsupportedOperationException()
    }
}
