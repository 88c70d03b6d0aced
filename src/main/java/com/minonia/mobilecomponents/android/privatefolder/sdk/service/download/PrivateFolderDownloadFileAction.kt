/*
 * Adapts the base cloud download action so each download event is first handled by the superclass,
 * then logged, then forwarded to downloadStatusCallback as a DownloadStatus value. Every notify
 * override calls downloadStatusCallback, so that lateinit property must be assigned before the
 * first event arrives, or Kotlin throws UninitializedPropertyAccessException. The finished event
 * is turned into either an error or a completion by comparing file counts. The replace warning
 * ends the download queue's pending file existence task and resumes the queue.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.download

import android.content.Context
import android.view.WindowManager

import com.bridato.syncdrive.android.model.actions.CloudAppDownloadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.Converter
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.bridato.syncdrive.android.model.workers.FileDownloadController
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * To provide the download based UI interactions from the DigitalVaultRestoreSdk interface to the clients [CloudAppDownloadFileAction] with some
 * custom Download queue [DownloadQueue].
 */
internal class PrivateFolderDownloadFileAction @Inject constructor(
    log: Log,
    converter: Converter,
    typeRecognizationUtils: TypeRecognizationUtils,
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    apiConfigManager: ApiConfigManager,
    downloadQueue: DownloadQueue,
    dataStorage: DataStorage,
    fileDownloadController: FileDownloadController,
    thumbnailCacheManager: ThumbnailCacheManager,
    context: Context,
    windowManager: WindowManager,
    preferencesEndPoint: PreferencesEndPoint,
    localFileDao: LocalFileDao,
    mediaRestoreFolderItemSourceFactory: MediaRestoreFolderItemSource.Factory,
    digitalVaultRestoreService: DigitalVaultRestoreService,
    restoreSdk: RestoreSdk,
    permissionManager: PermissionManager,
    privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>
) : CloudAppDownloadFileAction(
    localFileDao,
    log,
    converter,
    typeRecognizationUtils,
    downloadDescriptionItemHolder,
    apiConfigManager,
    downloadQueue,
    dataStorage,
    fileDownloadController,
    thumbnailCacheManager,
    context,
    windowManager,
    preferencesEndPoint,
    digitalVaultRestoreService,
    restoreSdk,
    permissionManager,
    mediaRestoreFolderItemSourceFactory,
    privateFolderLocalCacheDatabaseProvider
) {

    companion object {
        /**
         * simpleName returns a nullable String, so this tag is typed String? and is used as the
         * tag for every log call below.
         */
        val LOG_TAG = PrivateFolderDownloadFileAction::class.simpleName
    }

    // This will be set by the [PrivateFolderDownloadHelper] to capture the status of the download.
    lateinit var downloadStatusCallback: (DownloadStatus) -> Unit

    // Cancels the pending file existence check, then resumes the download queue.
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun BackgroundTask<ContentQueryResponse>.completeFileExistenceTaskAndResume() {
        launch(coroutineContext) {
            // The job is nullable; when it is null nothing is cancelled, but the queue is still
            // resumed on the next line.
            this@completeFileExistenceTaskAndResume.job?.cancelAndJoin()
            // Because cancelAndJoin suspends until the job has finished, this resume only runs
            // after the existence check has fully stopped.
            mDownloadQueue.resume(8)
        }
    }

    override fun notifyDownloadCancelled() {
        super.notifyDownloadCancelled()
        mLog.d(LOG_TAG, "notifyDownloadCancelled()")
        // Invoked after the superclass has done its own cancellation handling, so the callback
        // sees the state the base class left behind.
        downloadStatusCallback.invoke(DownloadStatus.Cancelled)
    }

    override fun notifyDownloadError(isOutOfSpace: Boolean) {
        super.notifyDownloadError(isOutOfSpace)
        mLog.d(LOG_TAG, "Error received during download, out of space $isOutOfSpace")
        // Only the out-of-space flag is passed through; the message slot is null here, unlike the
        // count-mismatch error in notifyDownloadFinished.
        downloadStatusCallback.invoke(DownloadStatus.Error(isOutOfSpace, null))
    }

    override fun notifyDownloadFinished(
        isCancelled: Boolean,
        fileCount: Int,
        downloadedCnt: Int,
        size: Long
    ) {
        super.notifyDownloadFinished(isCancelled, fileCount, downloadedCnt, size)
        mLog.d(
            LOG_TAG,
            "notifyDownloadFinished(%b, %d, %d, %d)",
            isCancelled,
            fileCount,
            downloadedCnt,
            size
        )
        // The choice ignores isCancelled. For example, fileCount 5 with downloadedCnt 3 reports
        // Error(false, "Download Failed"). fileCount 5 with downloadedCnt 5 reports Completed.
        // fileCount 0 always reports Completed, whatever downloadedCnt is.
        if (fileCount > 0 && fileCount != downloadedCnt) {
            mLog.d(LOG_TAG, "Error received during download")
            downloadStatusCallback.invoke(DownloadStatus.Error(false, "Download Failed"))
        } else {
            mLog.d(LOG_TAG, "Success received during download")
            // All four arguments are passed through unchanged, including isCancelled, so a
            // cancelled run with matching counts still arrives as Completed.
            downloadStatusCallback.invoke(
                DownloadStatus.Completed(
                    isCancelled, fileCount, downloadedCnt, size
                )
            )
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    override fun triggerReplaceWarning() {
        // The superclass handling runs first. The queue is then resumed only if it holds a pending
        // fileExistenceTask.
        super.triggerReplaceWarning()
        mLog.d(LOG_TAG, "triggerReplaceWarning()")
        // The safe call skips the resume when mDownloadQueue or its fileExistenceTask is null. In
        // that case only the superclass call and the log line take effect.
        mDownloadQueue?.fileExistenceTask?.let { fileExistenceTask ->
            fileExistenceTask.completeFileExistenceTaskAndResume()
        }
    }

    override fun notifyDownloadMultiFileProgress(
        processedFiles: Int,
        downloadedSize: Long,
        processedSize: Long,
        totalDownloadSize: Long,
        totalFiles: Int,
        totalSize: Long
    ): String {
        super.notifyDownloadMultiFileProgress(
            processedFiles,
            downloadedSize,
            processedSize,
            totalDownloadSize,
            totalFiles,
            totalSize
        )
        // processedFiles is widened from Int to Long to match MultipleFileProgress. The other five
        // values are forwarded as received.
        downloadStatusCallback.invoke(
            DownloadStatus.MultipleFileProgress(
                processedFiles.toLong(),
                downloadedSize,
                processedSize,
                totalDownloadSize,
                totalFiles,
                totalSize
            )
        )
        // Whatever string the superclass returns is discarded, and callers of this override always
        // get an empty string.
        return ""
    }
}
