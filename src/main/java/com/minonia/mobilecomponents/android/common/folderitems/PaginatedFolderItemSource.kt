/*
 * Adds fetching a run of items by offset and count.
 */
package com.minonia.mobilecomponents.android.common.folderitems

interface PaginatedFolderItemSource : FolderItemSource {
    @Suppress("unused")
    fun folderItems(offset: Int, count: Int): List<FolderItem>
}
