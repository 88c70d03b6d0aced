/*
 * One suggested-upload entry, described only by integer resource ids for text, image and test tag.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data

data class SuggestedUploadItem(
    val titleResId: Int,
    val imageResId: Int,
    val testTagResId:Int
)
