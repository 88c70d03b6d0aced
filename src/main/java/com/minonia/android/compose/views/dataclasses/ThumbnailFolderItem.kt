/*
 * Carries display fields for one folder item; thumbnail is the only var, so it alone can change
 * after construction.
 */
package com.minonia.android.compose.views.dataclasses

import android.graphics.Bitmap
import android.net.Uri

/**
 * contentToken, size, uri and duration have no defaults and must be passed.
 */
data class ThumbnailFolderItem(
    val contentToken: String,
    var thumbnail: Bitmap?,
    val name: String = "",
    val author: String = "",
    val size: Long,
    val uri: Uri?,
    val type: Long = 4L,
    val extension: String = "",
    val duration: String,
    val isFavorite: Boolean = false
)
