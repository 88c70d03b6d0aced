/*
 * Implements FolderItem with fixed empty values: no uri, an empty name and identifier, size and
 * dataClassType of -1L, and no attachments or attributes. Every setter drops what is assigned, so
 * reads keep returning null or an empty list.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemDelegate
import java.util.Date

class LastFolderItem : FolderItem {
    override val uri: Uri? = null
    /**
     * Assignments are ignored, so the getter always returns null whatever was set.
     */
    override var checksum: String?
        get() = null
        set(_) {}
    override val isContainer: Boolean = false
    override val name: String = ""
    /**
     * This is a getter, so it yields a new empty string on each read rather than a stored value.
     */
    override val identifier: Any
        get() = ""
    override val size: Long = -1L
    override val dataClassType: Long = -1L
    override val folderItemDelegate: FolderItemDelegate? = null
    override val attachments: List<FolderItem> = emptyList()
    override var customAttributes: List<Attribute>
        get() = emptyList()
        set(_) {}
    override var contentToken: String?
        get() = null
        set(_) {}
    /**
     * Unlike the overridden var properties, this is a plain stored empty list with no setter.
     */
    override val attributes = emptyList<Attribute>()
    override var transientAttributes: List<Attribute>
        get() = emptyList()
        set(_) {}
    override var dateCreated: Date?
        get() = null
        set(_) {}
    override var dateTaken: Date?
        get() = null
        set(_) {}
    /**
     * The body is empty, so calling this changes none of the values above.
     */
    override fun readFolderItem() {
    }
}
