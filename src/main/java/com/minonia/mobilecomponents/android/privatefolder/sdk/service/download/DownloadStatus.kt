/*
 * Models a download's outcome as a closed set of cases: an error with an out-of-space flag, a
 * completion with counts and size, a cancellation, or running progress across several files.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.download

sealed class DownloadStatus {
    data class Error(
        val isOutOfSpace: Boolean,
        val reason: String?
    ) : DownloadStatus()

    data class Completed(
        val isCancelled: Boolean,
        val fileCount: Int,
        val downloadedCnt: Int,
        val size: Long
    ) : DownloadStatus()

    object Cancelled : DownloadStatus()

    /**
     * All fields are private, so callers can use the values only through the generated equals,
     * hashCode and toString.
     */
    data class MultipleFileProgress(
        private val processedFiles: Long,
        private val downloadedSize: Long,
        private val processedSize: Long,
        private val totalDownloadSize: Long,
        private val totalFiles: Int,
        private val totalSize: Long
    ) : DownloadStatus()
}
