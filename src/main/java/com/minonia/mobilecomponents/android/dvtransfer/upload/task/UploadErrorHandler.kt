/*
 * Maps a DvtException's code string to an action on the UploadManager. It can cancel the whole
 * queue, report quota exceeded, or clear persisted progress for the given items. Any other code is
 * only logged. Each handler gets its UploadManager through the assisted Factory, while
 * configuration and logging are injected.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UploadErrorHandler @AssistedInject constructor(
    @Assisted private val uploadManager: UploadManager,
    private val dvtConfigurable: DvtConfigurable,
    private val log: Log,
) {
    companion object {
        private val LOG_TAG = UploadErrorHandler::class.simpleName
    }

    fun handle(exception: DvtException, items: List<FolderItem>) {
        // Matches exact code strings. Codes that differ in case or spelling fall to the logging
        // branch.
        when (exception.code) {
            "err_cancel_queue" -> {
                cancelUpload()
            }
            "err_user_quota_exceeded" -> {
                handleQuotaExceeded()
            }
            "err_clear_progress_db" -> {
                // This is the only branch that uses items. An empty list clears nothing.
                clearPersistedProgressForItems(items)
            }
            else -> {
                log.d(LOG_TAG, "handle called with ${exception.message}, skip exception handling")
            }
        }
    }

    private fun cancelUpload() {
        log.d(LOG_TAG, "Got ERR_CANCEL_QUEUE, Cancelling upload queue...")
        // Marks the cancel as user-initiated before cancelling every queued upload.
        dvtConfigurable.isCancelledByUser = true
        uploadManager.cancelAll()
    }

    private fun handleQuotaExceeded() {
        log.d(LOG_TAG, "Quota exceeded while uploading")
        uploadManager.triggerQuotaExceededError()
    }

    private fun clearPersistedProgress(checksum: String?) {
        log.d(LOG_TAG, "Clearing progress db for checksum : %s", checksum)
        // The checksum is passed on unchanged, including null.
        uploadManager.clearPersistedProgress(checksum)
    }

    private fun clearPersistedProgressForItems(items: List<FolderItem>) {
        items.forEach { item ->
            clearPersistedProgress(item.checksum)
        }
    }

    /**
     * The uploadQueue argument supplies the assisted UploadManager for each handler.
     */
    @AssistedFactory
    interface Factory {
        fun create(uploadQueue: UploadManager): UploadErrorHandler
    }
}
