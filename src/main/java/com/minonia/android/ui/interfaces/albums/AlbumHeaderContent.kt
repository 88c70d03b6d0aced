package com.minonia.android.ui.interfaces.albums

import android.app.Activity

/**
 * AlbumHeaderContent
 */
interface AlbumHeaderContent {
    /**
     * Is empty
     * @return boolean
     */
    val isEmpty: Boolean

    /**
     * Load thumbnail
     * @param images albumheader images
     */
    fun loadThumbnail(images: AlbumHeaderImages)

    /**
     * Album header
     * @return AlbumHeader
     */
    val albumHeader: AlbumHeader

    /**
     * On click
     * @param activity activity
     */
    fun onClick(activity: Activity)
}
