package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * Control surface for a single file's upload.
 */
interface UploadModel {
  fun startUpload(status: UploadTransferStatus, listener: UploadModelListener?): Boolean

  /** Pause the upload */
  fun pauseUpload()

  /** Resume the upload */
  fun resumeUpload()

  /** Cancel the upload */
  fun cancelUpload()

  /**
   * Both times are in the task's own units; an implementation with no task yet returns 0.
   */
  val realTransferTime: Long

  val idleTime: Long
}
