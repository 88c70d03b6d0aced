package com.minonia.mobilecomponents.android.privatefolder.sdk.service.media

import android.graphics.Bitmap
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import javax.inject.Inject

/**
 * Thin wrapper over ThumbnailService: both fetch methods differ only in the size code passed, and
 * each returns an id that cancelThumbnailRequest accepts.
 */
class PrivateFolderMediaService @Inject constructor(
    private val log: Log,
    private val thumbnailService: ThumbnailService
) {

    /**
     * Get thumbnail for a given FolderItem
     *
     * @param folderItem Item for which a thumbnail should be retrieved
     * @param imageCallback Invoked with a bitmap and exception in case of error
     * @return the resource id for the corresponding resource request to be able to
     * cancel the request
     */
    fun thumbnail(
        folderItem: FolderItem,
        imageCallback: (Bitmap?, Throwable?) -> Unit
    ): Int {
        // 1 requests the small thumbnail size
        return thumbnailService.fetch(
            folderItem,
            1,
            imageCallback
        )
    }

    /**
     * Get preview thumbnail for a given FolderItem
     *
     * @param folderItem Item for which a preview should be retrieved
     * @param imageCallback Invoked with a bitmap and exception in case of error
     * @return the resource id for the corresponding resource request to be able to
     * cancel the request
     */
    fun imagePreview(
        folderItem: FolderItem,
        imageCallback: (Bitmap?, Throwable?) -> Unit
    ): Int {
        // 2 requests the preview size
        return thumbnailService.fetch(
            folderItem,
            2,
            imageCallback
        )
    }

    /**
     * Pass the id returned by thumbnail or imagePreview; ids from other sources have no meaning
     * here.
     */
    fun cancelThumbnailRequest(thumbnailRequestId: Int) {
        // What happens to an already delivered callback or an unknown id depends on
        // ThumbnailService.
        thumbnailService.cancel(thumbnailRequestId)
    }
}
