/*
 * Holds a titled group of suggested-upload entries, with resource ids for the title and test tag.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data

data class SuggestedUploadGroupItem(
    val items :List<SuggestedUploadItem>,
    val groupTitleResId: Int,
    val groupTitleTestTagResId:Int
)
