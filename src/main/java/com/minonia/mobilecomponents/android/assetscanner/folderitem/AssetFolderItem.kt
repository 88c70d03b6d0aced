package com.minonia.mobilecomponents.android.assetscanner.folderitem

import android.net.Uri

import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemDelegate

import java.util.Date

/**
 *
 * This class represents an asset container and its properties
 *
 * Container of an asset. Mainly a collection of [Attribute] objects.
 *
 */
class AssetFolderItem constructor() : FolderItem {
    /**
     * Starts with sentinel defaults: -1 marks an unset data type and id, 0 an unset size, and an
     * empty string an unset name.
     */
    override var checksum: String? = null
    override var contentToken: String? = null
    var dataType: Long = -1L
    override var dateCreated: Date? = null
    override var dateTaken: Date? = null
    var fileName: String = ""
    var fileSize: Long = 0
    var fileUri: Uri? = null
    /**
     * Typed Any so an id of any type can be stored; getIdentifier returns it unchanged.
     */
    var id: Any = -1L

    /**
     * The list attribute.
     */
    var listAttribute: MutableList<Attribute> = mutableListOf()

    override val attachments: List<FolderItem>
        get() = emptyList()

    /**
     * Returns the attribute value from its name.
     *
     * @param name the name
     *
     * @return the attribute
     */
    fun getAttributeValue(name: String): String? {
        // Returns the first matching attribute whose value is a String. A match with a non-String
        // value is skipped, so a later String match with the same name can still be returned.
        listAttribute.forEach {
            if (name == it.name) {
                if (it.value is String) {
                    return it.value as String
                }
            }
        }
        // Reached when no attribute has the name, or none of the matches holds a String.
        return null
    }

    override var customAttributes: List<Attribute> = emptyList()

    override var transientAttributes: List<Attribute> = emptyList()
    
    /**
     * Returns the live mutable list, so later addAttribute calls show up through this view.
     */
    override val attributes: List<Attribute>
        get() = listAttribute

    override val dataClassType: Long
        get() = dataType

    /**
     * No delegate; the item also reports itself as a non-container with no attachments, so callers
     * treat it as a single file.
     */
    override val folderItemDelegate: FolderItemDelegate?
        get() {
        return null
    }

    override val identifier: Any
        get() {
        return id
    }

    override val name: String
        get() {
        return fileName
    }

    override val size: Long
        get() {
        return fileSize
    }

    override val uri: Uri?
        get() {
        return fileUri
    }

    override val isContainer: Boolean
        get() {
        return false
    }

    /**
     * No-op: all state is set directly through the setters.
     */
    override fun readFolderItem() {}

    /**
     * Sets the file name.
     *
     * @param fileName the file name
     */
    internal fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    /**
     * Sets the file size.
     *
     * @param size the file size
     */
    internal fun setSize(size: Long) {
        fileSize = size
    }

    internal fun setUri(uri: Uri?) {
        fileUri = uri
    }

    /**
     * Adds the string attribute.
     *
     * @param name  the attribute name
     * @param value the attribute value
     */
    fun addAttribute(name: String, value: String?) {
        // Appends without checking for duplicates; getAttributeValue then finds the earliest
        // String value for a repeated name.
        listAttribute.add(
            Attribute().apply {
                this.name = name
                this.value = value
            }
        )
    }

}
