/*
 * Holds one tile entry read from JSON with Gson, and each property takes the value under the key
 * named in its SerializedName annotation.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing key can leave even a non-null property null.
 * A null isDismissible stays apart from false.
 */
data class DarwinTilesResponseModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("header")
    val header: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("subTitle")
    val subTitle: String?,

    @SerializedName("ctaTitle")
    val ctaTitle: String,

    @SerializedName("appURLScheme")
    val appURLScheme: String?,

    @SerializedName("webSiteURL")
    val webSiteURL: String?,

    @SerializedName("isUpsell")
    val isUpsell: Boolean,

    @SerializedName("iconURL")
    val iconURL: String,

    @SerializedName("contentId")
    val contentId: String,

    @SerializedName("isDismissible")
    val isDismissible: Boolean?
)
