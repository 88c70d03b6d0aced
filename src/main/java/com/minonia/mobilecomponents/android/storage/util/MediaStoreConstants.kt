/*
 * String constants for the content URI prefix, media type names and the file scheme.
 */
package com.minonia.mobilecomponents.android.storage.util

object MediaStoreConstants {
    const val CONTENT = "content://"
    const val TYPE_IMAGE = "image"
    const val TYPE_VIDEO = "video"
    const val TYPE_AUDIO = "audio"
    const val FILESCHEME = "file"
}
