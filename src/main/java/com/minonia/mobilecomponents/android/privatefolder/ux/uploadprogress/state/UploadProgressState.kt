package com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state

/**
 * Interface for managing the upload progress state.
 * Includes properties and functions to control the upload progress and its display state.
 */
public interface UploadProgressState {
    /**
     * Drives whether the progress bar is shown at all.
     */
    public var showUploadProgress: Boolean
    /**
     * Percentage of the file currently uploading, from 0 to 100.
     */
    public var uploadProgress: Float
    /**
     * Overall progress across all files as a whole percentage, 0 while hidden.
     */
    public val progressPercentage: Int
    /**
     * Files still to go, never below zero.
     */
    public val remainingFileCount: Int

    /**
     * Cancels the current upload progress.
     */
    public fun cancelProgress()

    /**
     * Resets the upload progress to its initial state.
     */
    public fun resetProgress()

    /**
     * Updates the current progress based on its value.
     * Hides the progress bar if progress is complete or not started.
     */
    public fun updateProgress()

    /**
     * Updates the visibility of the progress bar.
     *
     * @param visibility true to show the progress bar, false to hide it.
     */
    public fun updateProgressBarVisibility(visibility: Boolean)

    /**
     * Updates the progress values based on the provided progress and counts.
     * Updates the progress bar visibility and resets the progress once all files are uploaded.
     *
     * @param uploadProgress The current progress percentage.
     * @param uploadedFileCount The number of files uploaded or processed so far.
     * @param totalFileCount The total number of files to upload or process.
     */
    public fun updateProgressValues(uploadProgress: Int, uploadedFileCount: Int, totalFileCount: Int)
}
