/*
 * Holds an upload task's outcome: either chunks uploaded for one FileRequestItem, or created
 * files, whose list may be null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem

sealed class UploadTaskResult {
    data class ChunksUploaded(val fileRequestItem: FileRequestItem) : UploadTaskResult()
    data class FilesCreated(val files: List<FileNode>?) : UploadTaskResult()
}
