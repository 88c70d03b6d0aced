/*
 * AbstractDeserializer is given the two item names and FileAttributeModel as the item type, and
 * setArray routes each named list onto the matching FileModel property.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.minonia.mobilecomponents.android.dvapi.model.util.AbstractDeserializer

/**
 * Json parser for [FileAttributeModel] object
 */
class FileAttributeDeserializer : AbstractDeserializer<FileModel, FileAttributeModel>(
    itemNames = listOf(
        "fileAttribute",
        "systemAttribute"
    ),
    itemType = FileAttributeModel::class.java
) {
    override fun setArray(rootObject: FileModel, name: String, values: ArrayList<FileAttributeModel>) {
        // Any name other than these two is ignored and leaves the model unchanged.
        when (name) {
            "fileAttribute" -> {
                rootObject.fileAttribute = values
            }
            "systemAttribute" -> {
                rootObject.listSystemAttributes = values
            }
        }
    }
}
