/*
 * Holds the MIME type strings and the per-picker arrays that decide which kinds of file each
 * picker offers.
 */
package com.minonia.mobilecomponents.android.common.ux.contentpicker

internal object MimeTypeConstant {
    /**
     * The const values are inlined at compile time, so these arrays can name them above their
     * declarations.
     */
    val documentMineType = arrayOf(
        PDF,
        MSWORD,
        POWER_POINT,
        EXCEL,
        TEXT_PLAIN
    )
    val galleryMineType = arrayOf(IMAGE, VIDEO)
    val audioMineType = arrayOf(AUDIO)
    /**
     * Wildcard matching every MIME type; it is the intent type for the catch-all picker.
     */
    const val ALL = "*/*"
    const val IMAGE = "image/*"
    const val VIDEO = "video/*"
    const val PDF = "application/pdf"
    const val MSWORD = "application/msword"
    const val POWER_POINT = "application/vnd.ms-powerpoint"
    const val EXCEL = "application/vnd.ms-excel"
    const val TEXT_PLAIN = "text/plain"
    const val AUDIO = "audio/*"
}
