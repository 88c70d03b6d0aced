/*
 * Builds a FilesModel by giving AbstractDeserializer "file" as its only array key, FileModel as
 * the element type, and FileAttributeDeserializer for FileModel elements; setArray stores the
 * resulting list on the root.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.minonia.mobilecomponents.android.dvapi.model.util.AbstractDeserializer
import java.util.ArrayList

class FilesModelDeserializer :
    AbstractDeserializer<FilesModel, FileModel>(
        listOf(FILE),
        FileModel::class.java,
        listOf(
            Pair(
                FileModel::class.java,
                FileAttributeDeserializer()
            )
        )
    ) {
    /**
     * name is not checked, and any list already on rootObject is replaced.
     */
    override fun setArray(
        rootObject: FilesModel,
        name: String,
        values: ArrayList<FileModel>
    ) {
        rootObject.fileModel = values
    }
}
