/*
 * Parcelable feature entry parsed by Gson, pairing a feature name with its limit string, which
 * defaults to empty.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Feature(
    @SerializedName("limit")
    val limit: String = "",
    @SerializedName("name")
    val name: String
) : Parcelable {

    override fun toString(): String {
        return "{limit : $limit, name: $name}"
    }
}
