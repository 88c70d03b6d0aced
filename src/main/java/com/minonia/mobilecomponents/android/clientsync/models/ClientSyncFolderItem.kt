/*
 * Holds the metadata of one synced file or folder as a FolderItem, where only the name is
 * required, the identifier comes from the numeric id and the data class type is computed from the
 * mime type and extension.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import android.net.Uri
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemDelegate
import java.util.Date

/**
 * Data class for handling abstracted folder item data.
 */
data class ClientSyncFolderItem(
    val id: Long = -1,

    override val name: String,

    val repository: String = "",

    val parentPath: String = "",

    val extension: String? = null,

    override var contentToken: String? = null,

    override var checksum: String? = null,

    override val size: Long = 0L,

    val width: String? = null,

    val height: String? = null,

    val mimeType: String? = null,

    override var dateCreated: Date? = null,

    override var dateTaken: Date? = null,

    val favorite: Boolean = false,

    val album: String? = null,

    val artist: String? = null,

    val title: String? = null,

    val track: String? = null,

    val genre: String? = null,

    val duration: Long? = 0L,

    val contentPermissions: String? = null,

    val contentPermissionsDetail: String? = null,

    val latitude: Double? = null,

    val longitude: Double? = null,

    val smartAlbumId: String? = null,

    val mediaOrientation: Int = 0,

    val reverseGeo: String? = null,

    val imageInfo: String? = null,

    var systemAttributes: Map<String, String> = emptyMap(),

    val localFilePath: String? = null,

    override val isContainer: Boolean = false,

    override val uri: Uri? = null,

    override val attachments: List<FolderItem> = emptyList(),

    override val attributes: List<Attribute> = emptyList(),

    override var transientAttributes: List<Attribute> = emptyList(),

    override var customAttributes: List<Attribute> = emptyList(),

    override val folderItemDelegate: FolderItemDelegate? = null,

    val dateAdded: Date? = null,

    val nodeId: String = "",
    // Set only for items read with the print folder join, from its print_folder_date column.
    val printFolderDate: Date? = null
) : FolderItem {

    // Every other field takes its default, so the id stays -1 and identifier reads "-1".
    constructor(name: String) : this(id = -1, name = name)

    // This is recomputed from id on each read, so any two items that still have id -1 share the
    // identifier "-1".
    override val identifier: String
        get() = "$id"

    // This is computed once, when the instance is built. Because it is declared in the class body,
    // it is left out of equals, hashCode and toString, and copy recomputes it from the new values.
    override val dataClassType: Long = Matcher.getDataClassType(mimeType, extension)

    // This returns at once, so reading the item loads nothing beyond the constructor values.
    override fun readFolderItem() {
        return
    }
}
