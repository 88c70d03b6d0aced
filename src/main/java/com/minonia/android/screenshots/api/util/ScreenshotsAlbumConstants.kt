/*
 * Shared screenshots album constants, all strings, including the numeric-looking values.
 */
package com.minonia.android.screenshots.api.util

object ScreenshotsAlbumConstants {
    const val UNKNOWN_TIMELINE_DATE = "-65000000000000"
    const val PHOTOS_AND_VIDEOS = "Photos & Videos"
    const val CONST_ZERO_FLOAT = "0.0"
}
