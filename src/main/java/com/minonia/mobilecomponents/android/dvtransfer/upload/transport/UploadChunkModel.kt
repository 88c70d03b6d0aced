/*
 * Connects one folder item's upload to an UploadFileTask and an UploadModelListener. startUpload
 * stores the status and listener, builds a task, and passes itself to the task as the callback.
 * Task events then arrive through the AbstractUploadCallback overrides and are forwarded to the
 * listener. A ChunksUploaded result is first queued with the batch handler for finalization.
 * Pause, resume and cancel act on the stored task, and until startUpload runs, every callback
 * forwards nothing.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UploadChunkModel
@AssistedInject
constructor(
  log: Log,
  private val uploadErrorHandlerFactory: UploadErrorHandler.Factory,
  val dvtConfigurable: DvtConfigurable,
  val contextPool: CoroutineContextProvider,
  private val remoteFileManagerImplFactory: DvtRemoteFileManagerImpl.Factory,
  @Assisted private val batchFileCreatorHandler: BatchFileCreatorHandler?,
  @Assisted private val uploadManager: UploadManagerImpl,
  @Assisted private val itemRepositoryQuery: ItemRepositoryQuery,
  @Assisted private val folderItem: FolderItem,
) : AbstractUploadCallback<UploadTaskResult>(log), UploadModel {

  @AssistedFactory
  fun interface Factory {
    /**
     * Takes only the per-upload values, and the rest come from injection; a null
     * batchFileCreatorHandler means chunk results are never queued for finalization.
     */
    fun create(
      batchFileCreatorHandler: BatchFileCreatorHandler?,
      uploadManager: UploadManagerImpl,
      itemRepositoryQuery: ItemRepositoryQuery,
      folderItem: FolderItem,
    ): UploadChunkModel
  }

  companion object {
    private const val LOG_TAG = "UploadChunkModel"
  }

  // Replaced on each startUpload and handed to the listener with every chunk step.
  internal var uploadStatus: UploadTransferStatus? = null
  // Null before the first startUpload, so pause and resume do nothing and both timing getters
  // return 0.
  internal var fileTask: UploadFileTask? = null
  // While null, callbacks reach no one and onError returns false.
  internal var listener: UploadModelListener? = null

  // <AbstractUploadCallback>
  override fun onSuccess(result: UploadTaskResult?) {
    mLog.d(LOG_TAG, "onSuccess($result)")
    // Only a ChunksUploaded result is enqueued, and the listener hears of success after the
    // enqueue; any other result goes straight to the listener.
    if (result is UploadTaskResult.ChunksUploaded) {
      batchFileCreatorHandler?.enqueueForFinalization(result.fileRequestItem, folderItem)
      mLog.d(LOG_TAG, "File enqueued for batch processing")
    }
    listener?.onUploadSuccess(folderItem)
  }

  override fun onChunkStep(chunkRef: TransportCallback.ChunkRef?) {
    mLog.d(LOG_TAG, "onChunkStep($chunkRef)")
    listener?.onUploadChunkStep(chunkRef, uploadStatus)
  }

  override fun onPartTransferred(partSizeBytes: Int) {
    mLog.d(LOG_TAG, "onPartTransferred($partSizeBytes)")
    listener?.onUploadPartTransferred(partSizeBytes)
  }

  override fun onWifiSignInStarted() {
    listener?.onUploadWifiSignInStarted()
  }

  override fun onWifiSignInCanceled() {
    listener?.onUploadWifiSignInCanceled()
  }

  override fun onWifiSignInSucceeded() {
    listener?.onUploadWifiSignInSucceeded()
  }

  override fun onProgressChange(transferStatus: TransferStatus) {
    val currentBytes = transferStatus.bytesTransferred
    val totalBytes = transferStatus.totalBytes
    mLog.d(LOG_TAG, "> onProgressChange(currentBytes=$currentBytes, totalBytes=$totalBytes)")
    // A negative total marks an unset size and is turned into an I/O error via onError. A zero
    // total sends neither progress nor error, and only a positive total reaches the listener.
    if (totalBytes < 0L) { // it means size is not set
      // folder item with zero size should be okay
      onError(DvtException("err_io"))
    } else if (totalBytes > 0) {
      listener?.onUploadProgressChange(folderItem, currentBytes, totalBytes)
    }
    mLog.d(LOG_TAG, "< onProgressChange()")
  }

  override fun onError(exception: Exception?): Boolean {
    mLog.e(LOG_TAG, "Upload fail: onError($exception)")
    // The listener's answer becomes the callback's return value, and with no listener the result
    // is false.
    return listener?.onUploadError(folderItem, exception) ?: false
  }

  override fun onHttpRequestAbort() {
    mLog.d(LOG_TAG, "> onHttpRequestAbort()")
    listener?.onUploadAbort(folderItem)
    mLog.d(LOG_TAG, "< onHttpRequestAbort()")
  }

  override fun cancel() {
    mLog.d(LOG_TAG, "> cancel()")
    // The task is cancelled before the base cancel runs, and the listener is told last.
    fileTask?.cancel()
    super.cancel()
    listener?.onUploadCancel(folderItem)
    mLog.d(LOG_TAG, "< cancel()")
  }
  // <AbstractUploadCallback>

  // <UploadModel>
  override fun startUpload(status: UploadTransferStatus, listener: UploadModelListener?): Boolean {
    // This log line shows the status left over from any earlier call, because it runs before the
    // overwrite.
    mLog.d(LOG_TAG, "startUpload(), uploadStatus = $uploadStatus")

    uploadStatus = status
    this.listener = listener

    // Each call builds a new task, which replaces whatever fileTask held.
    fileTask = createUploadFileTask(uploadManager)
    try {
      fileTask?.also { task ->
        task.setFileSize(folderItem.getFileSize())
        // A nonzero pause reason on the manager pauses the task before upload is called, so the
        // upload begins paused and the status is marked to match. A reason of 0 lets it run at
        // once.
        if (uploadManager.pauseReason != 0) {
          task.pause()
          uploadStatus?.setPaused(true)
        }
        // Passing this as the callback routes every task event back through the overrides above.
        task.upload(folderItem, itemRepositoryQuery, this /*callback*/, uploadStatus)
      }
    } catch (e: Exception) {
      // A failure while setting up or starting the task only returns false, and the listener is
      // not told. The status, listener and task stay stored.
      mLog.e(LOG_TAG, "Exception starting fileTask#upload(): ", e)
      return false
    }
    return true
  }

  /** Pauses the file task unless it is already paused. */
  override fun pauseUpload() {
    mLog.d(LOG_TAG, "pauseUpload, fileTask = $fileTask")
    fileTask?.also { task ->
      mLog.d(LOG_TAG, "pauseUpload, isPaused = ${task.isPaused}")
      // This check skips the pause call when the task is already paused.
      if (!task.isPaused) {
        task.pause()
      }
    }
  }

  /** Resumes the file task. */
  override fun resumeUpload() {
    fileTask?.also { task ->
      if (!task.isPaused) mLog.e(LOG_TAG, "fileTask.isPaused(): false")
      task.resume()
    }
  }

  // This has the same effect as cancel, including the listener's cancel notification.
  override fun cancelUpload() = cancel()

  // This is 0 when no task exists, and the same holds for idleTime.
  override val realTransferTime: Long
    get() = fileTask?.realTransferTime ?: 0L

  override val idleTime: Long
    get() = fileTask?.idleTime ?: 0L

  /** Create UploadFileTask instance for the file being uploaded. */
  @ExcludeNotGeneratedFromCodeCoverage
  internal fun createUploadFileTask(uploadManager: UploadManager): UploadFileTask =
    UploadFileTask(
      remoteFileManagerImplFactory,
      mLog,
      contextPool,
      uploadManager,
      dvtConfigurable,
      uploadErrorHandlerFactory.create(uploadManager),
      3,
    )
  // <UploadModel>
}
