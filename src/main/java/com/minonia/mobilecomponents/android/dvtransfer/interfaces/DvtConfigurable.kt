package com.minonia.mobilecomponents.android.dvtransfer.interfaces

import android.net.Uri

import com.minonia.android.common.service.ForegroundInfo
import com.minonia.android.network.interfaces.ApiConfigurable
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.LocalCacheValidatorCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback

/**
 * Host-supplied settings and callbacks for the transfer component; it extends ApiConfigurable, so
 * any implementation must also satisfy that contract.
 */
interface DvtConfigurable : ApiConfigurable {

    /**
     * Minimum number of folder items for a folder create job
     */
    val minChunkSize: Int

    /**
     * Maximum number of folder items for a folder create job
     */
    val maxChunkSize: Int

    /**
     * Maximum number of parallel folder create jobs
     */
    val maxFolderCreates: Int

    /**
     * Maximum number of files uploads to be performed in parallel.
     */
    val maxParallelFileUploadsCount: Int

    /**
     * Maximum number of file create jobs to be posted.
     */
    val maxFileCreateJobPollCount: Int

    /**
     * Batch count for number of files to send in one file create job
     */
    val fileCreateBatchCount: Int

    /**
     * value of debug metadata property
     */
    val debugPropertyValue: Boolean

    /**
     * time interval to poll for job status
     */
    val jobPollInterval: Long

    /**
     * base back off value for polling job status
     */
    val jobPollBaseBackOff: Int

    /**
     * maximum back off value for polling job status
     */
    val jobPollMaximumBackOff: Int

    /**
     * number of threads to upload files
     */
    val uploadThreadCount: Int

    /**
     * max retry for bad request code 2301
     */
    val dvError2301MaxRetries: Int

    /**
     * retry interval for bad request code 2301
     */
    val dvError2301RetryIntervalMilliSecs: Int

    /**
     * Starting delay before an HTTP request is retried.
     */
    val httpRetryInitialDelay: Long

    /**
     * value of retry after header to back off
     */
    val retryAfterDefaultValueSeconds: Int

    /**
     * file download folder name
     */
    val downloadFolder: String

    /**
     * file download maximum size
     */
    val downloadMaxSize: Long

    /**
     * file upload folder name
     */
    val uploadFolder: String

    /**
     * upload folder index
     */
    var uploadFolderIndex: Int

    /**
     * upload maximum size in kilobytes
     */
    val uploadMaxSizeKb: Long

    /**
     * Size limit checked for uploads that run asynchronously in the background.
     */
    val backgroundAsyncUploadMaxFileSize: Long

    /**
     * Size limit for asynchronous uploads in kilobytes; it is an Int while the other size limits
     * here are Long.
     */
    val asyncUploadMaxFileSizeKb: Int

    /*
     * max data preview size which is allowed to be cached while performing only confirm into timeline
     */
    val allowedPreviewDataSize: Long

    /**
     * file upload size data which is required to for user consent from user while
     * user has selected confirm option in upload setting
     */
    val confirmAfterMobileUploadSizeKb: Long

    /**
     * restore download notification id
     */
    val restoreDownloadNotificationId: Int

    /**
     * Stops the foreground service used for restore.
     */
    fun stopRestoreForeGroundService()

    /**
     * Foreground details for the service that runs backup uploads.
     */
    val backupUploadForegroundInfo: ForegroundInfo

    val shortLivedToken: String

    val userUid: String

    val featureCode: String

    /**
     * Returns the content type for a file from its extension and Uri.
     */
    fun getContentType(extension: String, fileUri: Uri): String

    // To check if the content exists remotely
    fun existsRemotely(
        checksum: String,
        path: String,
        folderItem: FolderItem
    ): ContentQueryResponse

    /**
     * Returns whether a file of fileSize bytes can be uploaded, given pendingBytesToUpload still
     * queued; it may throw DvtException instead of returning.
     */
    @Throws(DvtException::class)
    fun checkAvailability(
        fileSize: Long,
        isInUploadQueueChecking: Boolean,
        pendingBytesToUpload: Long
    ): Boolean

    /**
     * Returns fileName with an extension added when it has none, chosen from typeOfItem.
     */
    fun addExtensionIfMissed(fileName: String, typeOfItem: String): String

    /**
     * The Wi-Fi setting as a flag; settingWifiValue holds the same setting as a string.
     */
    val wifiSettingAsBoolean: Boolean
    val settingWifiValue: String
    fun saveServerStatus(key: String, value: Boolean)
    /**
     * Saves a chunk size or thread count under the given key.
     */
    fun saveMinMaxChunkSizeAndThreadCount(key: String, value: Int)
    fun getPicturePreviewUrl(contentToken: String): String
    fun getVideoPreviewUrl(contentToken: String): String
    fun getFileRequestItemFromFolderItem(folderItem: FolderItem): FileRequestItem
    /**
     * Both inputs may be null, and null may be returned.
     */
    fun getTypeRecognize(
        mimeType: String?,
        extension: String?
    ): String?

    fun addSyncConfigurationListener(syncConfigurationCallback: SyncConfigurationCallback)

    /**
     * Sets the callback used to validate the local cache.
     */
    fun setLocalCacheValidatorCallback(localCacheValidatorCallback: LocalCacheValidatorCallback)

    val isInDebugModeToPrintLog:Boolean
    /**
     * Mutable, so it can be set when the user cancels a transfer.
     */
    var isCancelledByUser: Boolean

    val isChunkOptimizationEnabled: Boolean

    /**
     * Builds a repository manager for the given query.
     */
    fun createRepositoryManager(itemRepositoryQuery: ItemRepositoryQuery)

    fun updateLocalCacheValidator(folderItem: FolderItem)

    fun showNotification(notificationId:Int)
    fun tagDebugEvent()
    val timeOutRetry: Int
    val isLoggedOut: Boolean
    val isServerExpectingTimeline: Boolean

    /**
     * Reads a stored online storage value, returning defValue when none is found.
     */
    fun getOnlineStorageValue(key:String, defValue: Long): Long

    fun saveLastUploadStatus(uploadTotalFilesCount:Int)
    /**
     * Timeline date for the item, or null; isServerExpecting changes how it is chosen.
     */
    fun getTimeLineDate(fileRequestItem: FileRequestItem, isServerExpecting: Boolean): String?
}
