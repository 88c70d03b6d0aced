/*
 * Describes a requested image size as height and width, plus an optional crop rectangle and flags
 * for pivot, strict scaling and auto-rotation.
 */
package com.minonia.salt

import android.graphics.Rect

class Thumbnail(
    var height: Int = 0,
    var width: Int = 0) {

    var croppedRectangle: Rect? = null
    var ignorePivot: Boolean = false
    val strictScaling: Boolean = false

    /**
     * Built on first read and then reused, each side taking the same private constant, so 1080 by
     * 1080 here and 320 by 320 below.
     */
    val PREVIEW: Thumbnail by lazy { Thumbnail(PREVIEW_DEFAULT_SIZE, PREVIEW_DEFAULT_SIZE) }
    val THUMBNAIL: Thumbnail by lazy { Thumbnail(THUMBNAIL_DEFAULT_SIZE, THUMBNAIL_DEFAULT_SIZE) }

    val autoRotation: Boolean = true

    private companion object {
        @Deprecated("No longer used to start. Thumbnail size is now a value")
        const val THUMBNAIL_DEFAULT_SIZE = 320
        @Deprecated("No longer used to start. Preview size is now a value")
        const val PREVIEW_DEFAULT_SIZE = 1080
    }
}
