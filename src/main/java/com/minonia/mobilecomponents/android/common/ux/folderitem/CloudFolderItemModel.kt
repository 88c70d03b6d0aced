/*
 * Models one cloud or device file tile and loads its images through a thumbnail service or a
 * device image loader, handing each result to a caller-supplied callback. The assisted Factory
 * pairs per-item FolderItemData with injected services. The full-screen path sizes its request
 * from the display and picks its source by whether the item's URI has a path. Server fetches
 * record their request id so cancelThumbnailRequest can cancel the latest one.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.util.LocalRequestListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A model for a cloud item, that represents the folder Item to display.
 */
class CloudFolderItemModel @AssistedInject constructor(
    val log: Log,
    val thumbnailService: ThumbnailService,
    @Assisted override var folderItemData: FolderItemData,
    val imageManager: ImageManager,
    val context: Context
) :
    FolderItemModel {

    /**
     * Holds the id from the most recent thumbnailService.fetch, starting at 0; device loads leave
     * it unchanged, so cancelling afterwards targets the last server fetch.
     */
    override var thumbnailRequestId: Int = 0

    override fun cancelThumbnailRequest() {
        thumbnailService.cancel(thumbnailRequestId)
    }

    var image = MutableStateFlow<Bitmap?>(null)

    override val dataClassType
        get() = folderItemData.folderItem.dataClassType

    override fun loadFullScreenImage(imageCallback: (Bitmap?, Throwable?) -> Unit) {

        val displayMetrics = context.resources.displayMetrics
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        var width: Int = displayMetrics.widthPixels
        var height: Int = displayMetrics.heightPixels
        // In portrait the two values are swapped so width holds the longer side, e.g. a 1080x2400
        // portrait screen yields width 2400 and height 1080.
        if (!isLandscape) {
            val h = height
            height = width
            width = h
        }
        // TextUtils.isEmpty is true for a null or empty string, so a missing URI, a null path or
        // an empty path all take the server branch.
        if (TextUtils.isEmpty(folderItemData.folderItem.uri?.path)) {
            log.d(LOG_TAG, "load image from server")
            val thumbnail = Thumbnail(width, height)
            // Overwrites any earlier request id, so only this request remains reachable through
            // cancelThumbnailRequest.
            thumbnailRequestId = thumbnailService.fetch(folderItemData.folderItem, thumbnail, imageCallback)
        } else {
            log.d(LOG_TAG, "loadOriginalImageFromDevice")
            // A fresh ImageView is created only to satisfy the loader's target parameter; results
            // reach the caller through ImageListener rather than through the view.
            imageManager.loadOriginalImageFromDevice(
                context,
                folderItemData.folderItem.uri?.path,
                folderItemData.folderItem.uri,
                R.drawable.commonux_asset_placeholder_photo,
                height,
                width,
                ImageView(context),
                ImageListener(imageCallback)
            )
        }
    }

    override fun loadImage(imageCallback: (Bitmap?, Throwable?) -> Unit) {
        // Records the id so a tile that leaves the screen can cancel its pending thumbnail via
        // cancelThumbnailRequest.
        thumbnailRequestId = thumbnailService.fetch(folderItemData.folderItem, 1, imageCallback)
    }

    /**
     * Adapts the device loader's listener interface to the (Bitmap?, Throwable?) callback used by
     * the thumbnail service path.
     */
    internal class ImageListener(private val imageCallback: (Bitmap?, Throwable?) -> Unit) : LocalRequestListener {
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {

            imageCallback.invoke(resource, Exception(""))
            // Returning true tells Glide the listener has handled the resource, so it is not
            // applied to the throwaway target.
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ) = false
    }

    /**
     * Dagger generates this; folderItemData is passed per call while log, services and context
     * come from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(folderItemData: FolderItemData): CloudFolderItemModel
    }

    companion object {
        val LOG_TAG = CloudFolderItemModel::class.simpleName
    }
}
