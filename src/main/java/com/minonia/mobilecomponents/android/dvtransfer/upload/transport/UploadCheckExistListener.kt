package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse

/**
 * Receives the outcome of one existence query made through UploadCheckExistManager.
 */
interface UploadCheckExistListener {

    /**
     * Returned when check exist operation is finished successful.
     * In case where contentQueryResponse is null , is will means that file does not already exist on server
     *
     * @param folderItem
     * @param contentQueryResponse the response sent back from server if exist, or null if file does not exist
     */

    fun onSuccess(folderItem: FolderItem, contentQueryResponse: ContentQueryResponse?)

    /**
     * Returned when check exist operation fails or any exception.
     *
     * @param exception
     * @return true to indicate that check exist should delete creation if exists otherwise false.
     */
    fun onError(exception: Exception?): Boolean
}
