/*
 * Describes one file entry for Gson: most properties are JobValueModel wrappers, the author is a
 * FileAuthorModel, and two properties are lists of FileAttributeModel. The constants below supply
 * the JSON keys for those lists, so other code can refer to the same keys.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobValueModel
import java.util.ArrayList

/**
 * Top-level const values, so they can serve as annotation arguments below and be referenced
 * elsewhere in the package.
 */
const val FILE_ATTRIBUTE = "fileAttribute"
const val SYSTEM_ATTRIBUTE = "systemAttribute"

/**
 * Every property is nullable, so a key missing from the JSON can leave it null; name and both
 * attribute lists are var and can be replaced after parsing.
 */
data class FileModel(
    @SerializedName("nodeId")
    val nodeId: JobValueModel?,

    @SerializedName("name")
    var name: JobValueModel?,

    @SerializedName("parentPath")
    val parentPath: JobValueModel?,

    @SerializedName("author")
    val authorModel: FileAuthorModel?,

    @SerializedName("size")
    val size: JobValueModel?,

    @SerializedName("versionCreated")
    val versionCreated: JobValueModel?,

    @SerializedName(SYSTEM_ATTRIBUTE)
    var listSystemAttributes: ArrayList<FileAttributeModel>?,

    @SerializedName("attributesChanged")
    val attributesChanged: JobValueModel?,

    @SerializedName("deleted")
    val deleted: JobValueModel?,

    @SerializedName("repository")
    val repository: JobValueModel?,

    @SerializedName("uri")
    val uri: JobValueModel?,

    @SerializedName("version")
    val version: JobValueModel?,

    @SerializedName("checksum")
    val checksum: JobValueModel?,

    @SerializedName("extension")
    val extension: JobValueModel?,

    @SerializedName(FILE_ATTRIBUTE)
    var fileAttribute: ArrayList<FileAttributeModel>?,

    @SerializedName("contentToken")
    val contentToken: JobValueModel?,

    @SerializedName("contentAccessible")
    val contentAccessible: JobValueModel?,

    @SerializedName("contentChanged")
    val contentChanged: JobValueModel?
)
