package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One column of the comparison molecule: an option (a plan) with its title and, for each feature
 * row, the detail shown in that column. Serializable so the model can write it to a parcel list.
 */
class Option : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<OptionDetail>? = null
}

/**
 * The cell of an option for one feature row: a text (with an optional struck-through old value),
 * an image, or a badge.
 */
class OptionDetail : Serializable {

    @SerializedName("featureId")
    var featureId: String? = null

    @SerializedName("feature")
    var feature: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("badgeColor")
    var badgeColor: String? = null

    @SerializedName("strikethroughText")
    var strikethroughText: String? = null

    @SerializedName("badgeText")
    var badgeText: String? = null
}
