/*
 * Pairs a file type with a folder name, both plain strings.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel

data class SuggestedUploadItemModel(
    val fileType: String,
    val folderName: String,
)
