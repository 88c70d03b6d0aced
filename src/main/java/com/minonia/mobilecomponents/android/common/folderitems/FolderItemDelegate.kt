/*
 * Callbacks for reading a FolderItem: start, repeated updates that answer a Boolean, completion or
 * failure.
 */
package com.minonia.mobilecomponents.android.common.folderitems

interface FolderItemDelegate {
    fun readStarted(folderItem: FolderItem): Long
    fun readUpdate(folderItem: FolderItem, bytesRead: Long, bytes: Byte): Boolean
    fun readCompleted(folderItem: FolderItem)
    fun readFailed(folderItem: FolderItem, exception: Exception)
}
