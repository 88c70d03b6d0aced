/*
 * Starts an upload of content URIs through ManualUploadModel and mirrors its callbacks into two
 * shared state holders: UploadProgressState for progress bar visibility and counts, and
 * UploadModel for the final upload status. The progress bar is shown and reset before the upload
 * begins, and hidden when a failure or a completed success is reported. navigateBack only logs and
 * is open so subclasses can override it.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState
import javax.inject.Inject

open class ManualUploadViewModel @Inject constructor(
    private val log: Log,
    private val manualUploadModel: ManualUploadModel,
    private val uploadProgressState: UploadProgressState,
    val uploadModel: UploadModel
) : ViewModel() {

    open fun navigateBack() {
        log.d(LOG_TAG, "navigate back from current route (to be implemented where override)")
    }

    fun startUpload(uris: List<Uri>, path: String = ROOT) {
        uploadProgressState.updateProgressBarVisibility(true)
        // Counts start at progress 0, index 0 and a total equal to the URI count, so three URIs
        // give (0, 0, 3).
        uploadProgressState.updateProgressValues(0, 0, uris.size)
        manualUploadModel.uploadFile(
            uris,
            path,
            { result, progress ->
                if (result.isSuccess && progress == 101) {
                    uploadProgressState.updateProgressBarVisibility(false)
                    uploadModel.updateUploadStatus(UploadUiState.UPLOADED)
                    log.d(LOG_TAG, "callback result is $progress and finally uploaded")
                }
                if (result.isFailure) {
                    uploadProgressState.updateProgressBarVisibility(false)
                    // On failure the reported progress value is carried into FAILED.
                    uploadModel.updateUploadStatus(UploadUiState.FAILED(progress))
                }
            },
            { progress, index, totalSize ->
                    log.d(LOG_TAG, "progressCallback result is $progress")
                    uploadProgressState.updateProgressValues(progress,index,totalSize)
            }
        )
    }

    companion object {
        private const val LOG_TAG = "ManualUploadViewModel"
        const val ROOT = "/"
        const val RESET_UPLOAD = -1
    }
}
