/*
 * Holds one private-folder entry as a Kotlin data class that implements FolderItem, with path,
 * repository and ID-file details alongside the shared folder-item fields. Most shared fields have
 * empty or null defaults, so callers only need to supply the core metadata.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.data

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemDelegate
import java.util.Date

/**
 * The identifier is fixed when the object is built: null absolutePath with name "a.jpg" gives
 * "a.jpg", and a later change to absolutePath leaves it as it was. Equality and hashCode use every
 * constructor property, including the mutable ones. Because idFilePath comes after the defaulted
 * parameters and has no default of its own, callers who skip any defaults must pass it as a named
 * argument.
 */
data class PrivateFolderItem(
    var absolutePath: String?,
    override val uri: Uri?,
    override var dateCreated: Date?,
    override val name: String,
    override val size: Long,
    override val dataClassType: Long,
    val repoName: String?,
    val parentFolderPath: String?,
    // Unique identifier for a folder item
    override val identifier: Any = absolutePath ?: name,

    // Sub FolderItems that belong to this FolderItem
    override val attachments: List<FolderItem> = emptyList(),

    // List of attributes for this FolderItem
    override val attributes: List<Attribute> = emptyList(),

    override var checksum: String? = null,

    override var contentToken: String? = null,

    override var customAttributes: List<Attribute> = emptyList(),

    override var dateTaken: Date? = null,

    override val folderItemDelegate: FolderItemDelegate? = null,

    override val isContainer: Boolean = false,

    override var transientAttributes: List<Attribute> = emptyList(),

    val idFilePath: String?
) : FolderItem {
    override fun readFolderItem() {
    }
}
