package com.minonia.android.ui.interfaces.albums

import android.widget.ImageView

/**
 * AlbumHeaderImages
 */
interface AlbumHeaderImages {

    /**
     * ImageViewList
     * @return List of ImageView
     */
    val imageViewList: List<ImageView>

    /**
     * Single imageview
     * @return ImageView
     */
    val singleImageView: ImageView
}
