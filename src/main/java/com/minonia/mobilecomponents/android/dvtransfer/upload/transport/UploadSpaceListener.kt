package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Interface listening to upload progress events.
 */
public interface UploadSpaceListener {
    /**
     * Called when an error occurred.
     *
     * @param folderItem the folderItem uploaded.
     * @param exception the exception thrown.
     */
    public fun onError(folderItem: FolderItem, exception: Exception?): Boolean

    /**
     * Called when an upload succeeded.
     *
     * @param folderItem the file entity successfully created in the DV.
     */
    public fun onSuccess(folderItem: FolderItem)

    /**
     * Called when the quota for your user has been exceeded.
     */
    public fun onQuotaExceeded()
}
