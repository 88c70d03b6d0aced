package com.bridato.syncdrive.android.model.gui.description.dto

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

private const val URI_FILE_PREFIX = "file://"

/**
 * Provides the folder item key for a given [AbstractDescriptionItem]
 *
 * @param descriptionItem The [AbstractDescriptionItem] containing required data
 * @return The generated key as String or null
 */
fun getDescriptionItemKey(descriptionItem: AbstractDescriptionItem): String? {
    return when (descriptionItem) {
        is DescriptionItem -> {
            // Local items are keyed by their file path while others use their uid, so the same
            // stripping keeps both forms comparable.
            stringUriPath(descriptionItem.localFilePath)
        }
        else -> stringUriPath(descriptionItem.itemUid)
    }
}

/**
 * Provides the folder item key for a given [FolderItem]
 *
 * @param folderItem The [FolderItem] containing required data
 * @return The generated key as String or null
 */
fun getFolderItemKey(folderItem: FolderItem): String? {
    return when (folderItem) {
        is DescriptionItem -> {
            stringUriPath(folderItem.localFilePath)
        }
        else -> folderItem.uri?.path
    }
}

fun stringUriPath(stringUri: String?): String? {
    return stringUri?.removePrefix(URI_FILE_PREFIX)
}
