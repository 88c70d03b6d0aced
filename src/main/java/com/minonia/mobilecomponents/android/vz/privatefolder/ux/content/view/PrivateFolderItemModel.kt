/*
 * Wraps one private-folder item for display, fetching its thumbnail or full-screen preview through
 * the service's media service. The id returned by the latest fetch is kept so that the request can
 * be cancelled later.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view

import android.graphics.Bitmap
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemModel
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

open class PrivateFolderItemModel @AssistedInject constructor(
    val log: Log,
    val privateFolderService: PrivateFolderService,
    @Assisted override var folderItemData: FolderItemData
) : FolderItemModel {
    /**
     * Starts at 0, before any request has been made, and is replaced by each load.
     */
    override var thumbnailRequestId = 0

    override fun loadImage(imageCallback: (Bitmap?, Throwable?) -> Unit) {
        thumbnailRequestId =
            privateFolderService.mediaService.thumbnail(folderItemData.folderItem, imageCallback)
    }

    /**
     * Writes to the same id field as loadImage, so a cancel only targets whichever of the two
     * requests was made last.
     */
    override fun loadFullScreenImage(imageCallback: (Bitmap?, Throwable?) -> Unit) {
        thumbnailRequestId =
            privateFolderService.mediaService.imagePreview(folderItemData.folderItem, imageCallback)
    }

    override fun cancelThumbnailRequest() {
        privateFolderService.mediaService.cancelThumbnailRequest(thumbnailRequestId)
    }

    override val dataClassType: Long
        get() {
        return folderItemData.folderItem.dataClassType
    }

    /**
     * Dagger injects log and the service, so callers pass only the item's data.
     */
    @AssistedFactory
    interface Factory {
        fun create(folderItemData: FolderItemData): PrivateFolderItemModel
    }

    companion object {
        val LOG_TAG: String? = PrivateFolderItemModel::class.simpleName
    }
}
