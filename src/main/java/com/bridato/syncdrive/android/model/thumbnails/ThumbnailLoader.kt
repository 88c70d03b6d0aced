/*
 * Loads thumbnails for folder items or image URLs by passing every request to ThumbnailService and
 * returning the identifier it gives back, which clear later takes to cancel. Overloads that take a
 * completion pass it through unchanged. Overloads that take an ImageView and placeholder wrap them
 * in the callback from getCallBack, except one that lets the service bind the view itself and puts
 * the placeholder on the folder item. Every callback this instance builds reads the shared
 * loadBitmap flag.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.graphics.Bitmap
import android.widget.ImageView
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import com.minonia.salt.Thumbnail
import javax.inject.Inject

class ThumbnailLoader @Inject constructor(
    private val log: Log,
    private val thumbnailService: ThumbnailService
) {

    /**
     * When false, completed fetches no longer update their image view.
     */
    var loadBitmap: Boolean = true

    fun load(
        folderItem: FolderItem,
        type: Int,
        completion: (bitmap: Bitmap?, exception: Throwable?) -> Unit
    ): Int {
        return thumbnailService.fetch(folderItem, type, completion)
    }

    fun load(
        folderItem: FolderItem,
        thumbnail: Thumbnail,
        completion: (bitmap: Bitmap?, exception: Throwable?) -> Unit
    ): Int {
        return thumbnailService.fetch(folderItem, thumbnail, completion)
    }

    fun load(
        imageUrl: String,
        thumbnail: Thumbnail,
        completion: (bitmap: Bitmap?, exception: Throwable?) -> Unit
    ): Int {
        return thumbnailService.fetch(imageUrl, thumbnail, completion)
    }

    fun load(
        folderItem: FolderItem,
        placeHolder: Int,
        imageView: ImageView,
        thumbnail: Thumbnail
    ): Int {
        return thumbnailService.fetch(
            folderItem,
            thumbnail,
            getCallBack(imageView, placeHolder)
        )
    }


    fun load(
        imageView: ImageView,
        folderItem: FolderItem,
        thumbnail: Thumbnail,
        placeHolder: Int
    ): Int {
        // Must run before fetch, since this path gives the view to the service with no callback,
        // so the placeholder can only reach it through the folder item.
        setPlaceholderToFolderItem(folderItem, placeHolder)
        return thumbnailService.fetch(imageView, folderItem, thumbnail)
    }

    fun load(
        folderItem: FolderItem,
        placeHolder: Int,
        type: Int,
        imageView: ImageView
    ): Int {
        return thumbnailService.fetch(
            folderItem,
            type,
            getCallBack(imageView, placeHolder)
        )
    }

    fun clear(identifier: Int) {
        // The flag belongs to the whole loader, so clearing one identifier also stops view updates
        // from every other callback this instance built.
        loadBitmap = false
        thumbnailService.cancel(identifier)
    }

    fun getCallBack(
        imageView: ImageView,
        placeHolder: Int
    ): (bitmap: Bitmap?, exception: Throwable?) -> Unit {
        return { bitmap, exception ->
            if (loadBitmap) {
                if (bitmap != null) {
                    log.d(LOG_TAG, "Thumbnail bitmap loaded successfully")
                    imageView.setImageBitmap(bitmap)
                } else {
                    log.e(LOG_TAG, "error of completion ", exception)
                    imageView.setImageResource(placeHolder)
                }
            }
        }
    }

    fun setPlaceholderToFolderItem(folderItem: FolderItem, placeHolder: Int) {

        (folderItem.customAttributes as? ArrayList)?.add(
            Attribute().apply {
                name = "placeholder_image_resource_id"
                value = placeHolder
            }
        )
    }

    private companion object {
        private const val LOG_TAG = "ThumbnailLoader"
    }
}
