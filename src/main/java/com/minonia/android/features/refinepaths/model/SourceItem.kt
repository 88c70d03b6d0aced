/*
 * Parcelable record of a source folder's path, name and bucket id, which may also carry a
 * FolderItem.
 */
package com.minonia.android.features.refinepaths.model

import android.os.Parcelable
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the primary constructor properties.
 */
@Parcelize
data class SourceItem(
    val sourcePath: String,
    val sourceFolderName: String,
    val sourceBucketId: Int,
    // Not written to the parcel; restored as null
    @IgnoredOnParcel
    val sourceItem: FolderItem? = null
) : Parcelable
