/*
 * Name and value pair that Gson reads from the "@name" and "$" keys of an attribute entry.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName

data class FileAttributeModel(

    @SerializedName("@name")
    var attributeName: String?,

    @SerializedName("\$")
    var attributeValue: String?
)
