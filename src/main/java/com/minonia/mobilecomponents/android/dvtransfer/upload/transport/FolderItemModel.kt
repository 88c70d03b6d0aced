/*
 * Wraps a FolderItem for upload, holding the in-flight retrofit Call and coroutine Job so both can
 * be stopped together. The start, pause and resume overrides do nothing here. Only cancelUpload
 * acts: it marks the model cancelled, stops any call and job, then tells the listener.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import kotlinx.coroutines.Job
import retrofit2.Call

class FolderItemModel(
    val log: Log,
    val folderItem: FolderItem,
    val itemRepositoryQuery: ItemRepositoryQuery
) : UploadModel {

    internal var uploadOperation: Call<JobModel>? = null
    internal var job: Job? = null
    var listener: UploadModelListener? = null
    override val realTransferTime: Long = 0
    override val idleTime: Long = 0
    internal var cancelled = false
    val isUploadCanceled: Boolean
        get() = cancelled

    override fun startUpload(status: UploadTransferStatus, listener: UploadModelListener?): Boolean {
        // NOT USED
        return false
    }

    override fun pauseUpload() {
        // NOT USED
    }

    override fun resumeUpload() {
        // NOT USED
    }

    override fun cancelUpload() {
        log.d(LOG_TAG, "cancelUpload")
        // Set before any work is stopped, so isUploadCanceled already reads true when the listener
        // runs.
        cancelled = true
        uploadOperation?.cancel()

        job?.cancel()
        // Cleared so a later cancelUpload finds no job to cancel again.
        job = null

        listener?.onUploadCancel(folderItem)
    }

    companion object {
        internal val LOG_TAG = "FolderItemModel"
    }
}
