/*
 * Extension helpers that read upload fields from a FolderItem. Each one returns an empty string,
 * never null, when the value is missing or has the wrong type.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.util.Util

fun FolderItem.getIdPathFile(): String {
    return Util.getAttributeValue("idPathFile", this) as? String ?: ""
}

fun FolderItem.getLocalFilePath(): String {
    return this.uri?.toString() ?: ""
}

fun FolderItem.getMimeType(): String {
    return Util.getAttributeValue("mimeType", this) as? String ?: ""
}

/**
 * Only the four listed codes map to a name. For example, 64L gives "MOVIE" and 8L gives "".
 */
fun FolderItem.getQueryDtoType(): String {
    return when (this.dataClassType) {
        32L -> "PICTURE"
        64L -> "MOVIE"
        16L -> "SONG"
        4L -> "DOCUMENT"
        else -> ""
    }
}
