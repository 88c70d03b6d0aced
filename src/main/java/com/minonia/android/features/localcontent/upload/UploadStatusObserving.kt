/*
 * Declares the per-item status callback that UploadStatusStorage sends to registered observers on
 * the main coroutine context.
 */
package com.minonia.android.features.localcontent.upload

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface UploadStatusObserving {
    fun onUploadStatusChange(folderItem: FolderItem, status: UploadStatusStorage.UploadStatus)
}
