package com.minonia.mobilecomponents.android.collectionmanager.model

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * One item of a collection: a server id and position once stored, and the URI of the DV node it
 * points to.
 */
data class CollectionItem(
    @SerializedName("id") val id: String?,
    @SerializedName("positionId") val positionId: String?,
    @SerializedName("uri") val uri: String
) {
    /** The local folder item that the URI was built from; never sent to the server. */
    @Transient
    var folderItem: FolderItem? = null
}
