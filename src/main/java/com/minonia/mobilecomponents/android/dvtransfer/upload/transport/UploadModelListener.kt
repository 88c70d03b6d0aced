package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback

/**
 * This interface is used by the top layer to get notified on upload progress.
 *
 * Implement methods in a consumer to be notified about progress.
 */
public interface UploadModelListener {

    /**
     * When creating a folderItem, the progress are sent to consumers.
     *
     * @param folderItem the folderItem which creation progress are sent.
     * @param currentBytes the progress in bytes.
     * @param totalBytes the size of the folderItem.
     */
    public fun onUploadProgressChange(
        folderItem: FolderItem,
        currentBytes: Long,
        totalBytes: Long
    )

    /**
     * When a folderItem creation fails.
     *
     * @param folderItem the folderItem which creation failed.
     * @param exception the error reason.
     * @return true if consumer handled the error case.
     */
    public fun onUploadError(folderItem: FolderItem, exception: Exception?): Boolean

    /**
     * When a folderItem creation succeeds.
     *
     * @param folderItem the folderItem which creation succeeded.
     */
    public fun onUploadSuccess(folderItem: FolderItem)

    /**
     * When a chunk has been transferred, the chunk reference and the upload status are sent
     * to consumers.
     *
     * @param chunkRef the transferred chunk.
     * @param uploadStatus the upload transfer status.
     */
    public fun onUploadChunkStep(chunkRef: TransportCallback.ChunkRef?, uploadStatus: UploadTransferStatus?)

    /**
     * When a part of the upload has been transferred.
     *
     * @param partSizeBytes the amount of bytes sent in a chunk.
     */
    public fun onUploadPartTransferred(partSizeBytes: Int)

    /**
     * When an upload is cancelled.
     *
     * @param folderItem the folderItem which has been cancelled.
     */
    public fun onUploadCancel(folderItem: FolderItem)

    /**
     * When a wifi sign-in process starts.
     */
    public fun onUploadWifiSignInStarted()

    /**
     * When a wifi sign-in process succeeds.
     */
    public fun onUploadWifiSignInSucceeded()

    /**
     * When a wifi sign-in process is cancelled.
     */
    public fun onUploadWifiSignInCanceled()

    /**
     * When an upload aborts.
     *
     * @param folderItem the folderItem which allowed you to trigger an upload.
     */
    public fun onUploadAbort(folderItem: FolderItem)
}
