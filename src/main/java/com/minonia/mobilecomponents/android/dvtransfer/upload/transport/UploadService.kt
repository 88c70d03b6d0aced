/*
 * Starts uploads of folder items to the DV and reports each outcome through the item's
 * UploadModelListener. fileCreateOperation picks the path: an item that already has a content
 * token goes straight to the batch finalization handler and is reported successful, while any
 * other item is uploaded in a coroutine that runs upload. upload asks the assisted FileCreate for
 * a job, then registers the returned job id with JobManager before reporting success. The
 * coroutine's Job is stored on the FolderItemModel, and the model's cancelled flag is read after
 * the file create call returns.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.content.Context
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Service starting uploads of folderItems to the DV.
 */
public class UploadService @AssistedInject constructor(
    public val log: Log,
    public val context: Context,
    public val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    public val dvtConfigurable: DvtConfigurable,
    public val dvApiProvider: Provider<DvApi>,
    public val contextPool: CoroutineContextProvider,
    private val jobManager: JobManager,
    public val fileCreateOperationProvider: Provider<FileCreateOperation>,
    @Assisted public val batchFileCreatorHandler: BatchFileCreatorHandler?,
    @Assisted private val fileCreate: FileCreate
) : CoroutineScope {

    /**
     * Every launch in this class runs on the provider's io context, so the file create work stays
     * off the caller's thread.
     */
    override val coroutineContext: CoroutineContext = contextPool.io


    /**
     * Starts an upload operation.
     */
    public fun fileCreateOperation(folderItemModel: FolderItemModel): Boolean {
        log.d(LOG_TAG, "> fileCreateOperation()")
        val checksum = folderItemModel.folderItem.checksum
        // Without a checksum nothing is started and no listener is called, so false is the
        // caller's only sign of failure.
        if (checksum == null) {
            log.w(LOG_TAG, "fileCreateOperation(), no checksum")
            return false
        }
        log.d(LOG_TAG, "fileCreateOperation(), checksum = $checksum")
        val existingContentToken = folderItemModel.folderItem.contentToken
        // A non-empty content token means no bytes need sending, so the item only needs
        // finalizing. A null or empty token falls through to a full upload.
        if (!existingContentToken.isNullOrEmpty()) {
            log.d(LOG_TAG, "fileCreateOperation(), existingContentToken = $existingContentToken")
            val fileRequestItem = dvtConfigurable.getFileRequestItemFromFolderItem(folderItemModel.folderItem)
            fileRequestItem.repoQuery= folderItemModel.itemRepositoryQuery
            fileRequestItem.contentTokens = listOf(existingContentToken)

            // Enqueue file for batch finalization
            batchFileCreatorHandler?.enqueueForFinalization(fileRequestItem, folderItemModel.folderItem)

            log.d(LOG_TAG, "fileCreateOperation(), file enqueued for batch processing")
            // Success is reported even when batchFileCreatorHandler is null and nothing was
            // enqueued.
            folderItemModel.listener?.onUploadSuccess(folderItemModel.folderItem)
            log.d(LOG_TAG, "< fileCreateOperation()")
        }
        else {
            // Upload file content
            val job = launch(coroutineContext) {
                try {
                    upload(folderItemModel)
                } catch (e: Exception) {
                    log.e(LOG_TAG, "fileCreateOperation", e)
                    // Cancellation is logged but not passed to onUploadError, so a cancelled
                    // upload ends without an error callback.
                    if (e !is CancellationException) {
                        folderItemModel.listener?.onUploadError(folderItemModel.folderItem, e)
                    }
                }

                log.d(LOG_TAG, "< fileCreateOperation()")
            }
            // Keeping the Job on the model lets its holder cancel the running upload.
            folderItemModel.job = job
        }

        // true means only that work was started or enqueued, not that the upload succeeded.
        return true
    }

    /**
     * Uploads the folderItem and registers the resulting job.
     * Calls upload call backs when the job id is valid or missing.
     */
    internal suspend fun upload(folderItemModel: FolderItemModel) {
        val fileSize = folderItemModel.folderItem.getFileSize()
        log.d(LOG_TAG, "upload, fileSize = $fileSize")
        folderItemModel.listener?.onUploadProgressChange(folderItemModel.folderItem, 0, fileSize)
        val jobModel = fileCreate.fileCreateOperation(folderItemModel)
        val jobId = jobModel?.jobDataModel?.jobId?.value
        // This is checked before the job id, so a cancelled item gets neither error nor success,
        // even if a job was created.
        if (folderItemModel.cancelled) {
            log.e(LOG_TAG, "upload cancelled")
            return
        }

        if (jobId.isNullOrEmpty()) {
            log.e(LOG_TAG, "upload, no model")
            // A null exception marks a missing or empty job id rather than a thrown error.
            folderItemModel.listener?.onUploadError(folderItemModel.folderItem, null)
            return
        }

        // Progress goes from 0 straight to fileSize. For example, a 5000-byte file reports 0/5000
        // and then 5000/5000, with no steps between.
        folderItemModel.listener?.onUploadProgressChange(folderItemModel.folderItem, fileSize, fileSize)


        // The job is registered before onUploadSuccess, so a listener reacting to success can
        // already find it in JobManager.
        jobManager.addJob(folderItemModel.folderItem, folderItemModel.itemRepositoryQuery.name,folderItemModel.itemRepositoryQuery.type,jobId)
        folderItemModel.listener?.onUploadSuccess(folderItemModel.folderItem)
    }

    /**
     * Used to create an UploadService instance.
     */
    @AssistedFactory
    public interface Factory {
        /**
         * These two are runtime arguments, and every other constructor dependency is injected.
         */
        public fun create(batchFileCreatorHandler: BatchFileCreatorHandler?,fileCreate: FileCreate): UploadService
    }

    public companion object {
        internal val LOG_TAG: String = "UploadService"
    }
}
