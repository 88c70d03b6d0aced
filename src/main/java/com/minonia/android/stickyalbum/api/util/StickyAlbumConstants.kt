/*
 * Shared string constants; the zero and date values are numeric text, not numbers.
 */
package com.minonia.android.stickyalbum.api.util

object StickyAlbumConstants {

    const val CONST_ZERO_FLOAT: String = "0.0"
    const val PHOTOS_AND_VIDEOS = "Photos & Videos"
    const val UNKNOWN_TIMELINE_DATE = "-65000000000000"
}
