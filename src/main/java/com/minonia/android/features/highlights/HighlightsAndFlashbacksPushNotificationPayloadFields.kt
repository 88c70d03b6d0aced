/*
 * Holds the nested fields object of the push payload: collection identifiers, cover details and
 * style, all nullable. When Gson reads style, it also accepts the keys STYLE and Style.
 */
package com.minonia.android.features.highlights

import com.google.gson.annotations.SerializedName

data class HighlightsAndFlashbacksPushNotificationPayloadFields(
    @SerializedName("collectionUid")
    val collectionUid: String?,
    @SerializedName("coverChecksum")
    val coverChecksum: String?,
    @SerializedName("coverContentToken")
    val coverContentToken: String?,
    @SerializedName("collectionSourceType")
    val collectionSourceType: String?,
    @SerializedName(value = "style", alternate = ["STYLE", "Style"])
    val style: String?,
)
