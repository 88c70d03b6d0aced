/*
 * Contract for a tile's backing model: it loads thumbnail and full-screen bitmaps through
 * callbacks and tracks the request id needed to cancel a pending thumbnail.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import android.graphics.Bitmap

interface FolderItemModel {
    fun loadFullScreenImage(imageCallback: (bitmap: Bitmap?, exception: Throwable?) -> Unit)
    fun loadImage(imageCallback: (bitmap: Bitmap?, exception: Throwable?) -> Unit)
    var folderItemData: FolderItemData
    val dataClassType: Long
    var thumbnailRequestId: Int
    fun cancelThumbnailRequest()
}
