/*
 * Gives FolderItems by index or identifier and maps an item back to its identifier; request
 * reports a valid flag and an optional error.
 */
package com.minonia.mobilecomponents.android.common.folderitems

import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException

interface FolderItemSource {
    val count: Int

    /**
     * A lookup by identifier may throw or return null.
     */
    @Throws(ClientSyncException::class)
    fun folderItem(identifier: Any): FolderItem?

    fun folderItem(index: Int): FolderItem
    fun identifier(folderItem: FolderItem): Any
    fun request(completion: (valid: Boolean, error: Throwable?) -> Unit)
}
