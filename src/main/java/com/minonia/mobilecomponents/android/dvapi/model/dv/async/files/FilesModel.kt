/*
 * Root holder for the FileModel list read from the JSON "file" key.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

const val FILE = "file"

data class FilesModel(
    @SerializedName(FILE)
    var fileModel: ArrayList<FileModel>
)
