/*
 * Describes one item in a folder: its identity, size, dates, checksum, attachments and attribute
 * lists, along with readFolderItem and an optional delegate.
 */
package com.minonia.mobilecomponents.android.common.folderitems

import android.net.Uri
import java.util.Date

@Suppress("unused")
interface FolderItem {

    val uri: Uri?
    val folderItemDelegate: FolderItemDelegate?

    val identifier: Any
    val name: String
    var checksum: String?
    val size: Long
    var dateCreated: Date?
    var dateTaken: Date?

    val dataClassType: Long

    /**
     * Attachments are FolderItems themselves, so items can nest.
     */
    val attachments: List<FolderItem>

    fun readFolderItem()

    val isContainer: Boolean

    var contentToken: String?
    var transientAttributes: List<Attribute>

    /**
     * Read-only here, whereas customAttributes and transientAttributes can be replaced.
     */
    val attributes: List<Attribute>
    var customAttributes: List<Attribute>
}
