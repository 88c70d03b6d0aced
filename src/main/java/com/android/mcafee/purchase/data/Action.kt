/*
 * Parcelable action record parsed by Gson, with a required type plus an optional url and an
 * optional email flag string.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Action(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("addloginemailtourl")
    val shouldAddEmailInURL: String?
) : Parcelable {

    /**
     * Labels use the JSON key names.
     */
    override fun toString(): String {
        return "{type : $type, url: $url, addloginemailtourl: $shouldAddEmailInURL}"
    }
}
