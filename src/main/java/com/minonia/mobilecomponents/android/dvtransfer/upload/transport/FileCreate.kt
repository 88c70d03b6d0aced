/*
 * Contract for a suspending create step that takes a FolderItemModel and may return no JobModel.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel

interface FileCreate {
    suspend fun fileCreateOperation(folderItemModel: FolderItemModel): JobModel?
}
