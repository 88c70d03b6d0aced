/*
 * Mutable tree node for a folder, with nested child nodes in dirs; size starts at zero and both
 * collections start empty.
 */
package com.minonia.android.features.refinepaths.model

import java.io.File

data class MediaFolderSizeAttributeModel(
    var name: String,
    var path: String,
    var size: Long = 0,
    var dirs: HashMap<String, MediaFolderSizeAttributeModel> = hashMapOf(),
    var files: MutableList<File> = mutableListOf(),
)
