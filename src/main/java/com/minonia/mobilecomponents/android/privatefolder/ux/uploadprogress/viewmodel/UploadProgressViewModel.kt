/*
 * Tracks multi-file upload progress as Compose state in one shared instance. Callers push the
 * current file's percentage and the file counts through updateProgressValues, which recomputes
 * visibility and resets once the uploaded count reaches the total. progressPercentage and
 * remainingFileCount are derived from the same fields on every read, and cancelProgress stops the
 * upload through PrivateFolderService before resetting.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class UploadProgressViewModel @Inject constructor(
    private val log: Log,
    private val privateFolderService: PrivateFolderService
) : UploadProgressState {

    override var showUploadProgress: Boolean by mutableStateOf(false)
    override var uploadProgress: Float by mutableFloatStateOf(0f)
    /**
     * A value of -1 in both counts means no upload is being tracked; these are plain fields, so
     * changing them does not trigger recomposition.
     */
    public var progressCount: Int = -1
    public var totalCount: Int = -1

    override fun cancelProgress() {
        privateFolderService.uploadService.cancelUpload()
        resetProgress()
    }

    override fun resetProgress() {
        showUploadProgress = false
        uploadProgress = 0f
        progressCount = -1
        totalCount = -1
    }

    override fun updateProgress() {
        // Finished files plus the current file's fraction, divided by the total: 2 done, 50
        // percent and 4 total give 0.625, so the bar shows.
        val progressBarPercentage = (progressCount + uploadProgress / 100) / totalCount
        showUploadProgress = progressBarPercentage < 0.99f && progressBarPercentage >= 0f
    }

    override fun updateProgressBarVisibility(visibility: Boolean) {
        showUploadProgress = visibility
    }

    override fun updateProgressValues(
        uploadProgress: Int,
        uploadedFileCount: Int,
        totalFileCount: Int
    ) {
        this.uploadProgress = uploadProgress.toFloat()
        this.progressCount = uploadedFileCount
        this.totalCount = totalFileCount
        updateProgress()
        // This runs after updateProgress, so the hidden state from the reset wins when the last
        // file completes.
        if (progressCount == totalCount) {
            resetProgress()
        }
    }

    override val progressPercentage: Int
        get() {
            // At 0.99 or above, or below zero, this reports 0; 0.625 becomes 62.
            val progressBarPercentage = (progressCount + uploadProgress / 100) / totalCount
            return if (progressBarPercentage < 0.99f && progressBarPercentage >= 0f) {
                (progressBarPercentage * 100).toInt()
            } else {
                0
            }
        }

    override val remainingFileCount: Int
        get() {
            // Clamped so that a progress count above the total never yields a negative number.
            val remaining = totalCount - progressCount
            return if (remaining < 0) 0 else remaining
        }
}
