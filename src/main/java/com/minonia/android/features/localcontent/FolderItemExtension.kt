/*
 * Extension functions on FolderItem that fetch its lookup key and its upload status from the
 * shared UploadStatusStorage instance.
 */
package com.minonia.android.features.localcontent

import com.bridato.syncdrive.android.model.gui.description.dto.getFolderItemKey
import com.minonia.android.features.localcontent.upload.UploadStatusStorage
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

fun FolderItem.key(): String? {
    return getFolderItemKey(this)
}

fun FolderItem.uploadStatus(): UploadStatusStorage.UploadStatus {
    // Gives NONE only when no storage instance exists yet; otherwise the storage decides.
    return UploadStatusStorage.instance?.uploadStatus(this)
        ?: UploadStatusStorage.UploadStatus.UPLOAD_STATUS_NONE
}
