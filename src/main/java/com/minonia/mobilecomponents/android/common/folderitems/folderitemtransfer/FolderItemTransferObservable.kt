/*
 * Per-item transfer callbacks: start, progress with a state string and a Float, completion, and
 * failure with its exception.
 */
package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface FolderItemTransferObservable {
    fun transferCompleted(folderItem: FolderItem)
    fun transferFailed(folderItem: FolderItem, exception: Exception)
    fun transferProgress(folderItem: FolderItem, transferState: String, progress: Float)
    fun transferStarted(folderItem: FolderItem)
}
