/*
 * Carries a product display URL and an update frequency, read by Gson from snake_case JSON keys.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A missing product_display_url leaves the URL null.
 */
@Parcelize
data class OneBScore(
    @SerializedName("product_display_url")
    var productDisplayUrl: String? = null,
    @SerializedName("update_frequency")
    var updateFrequency: Int = 0
) : Parcelable
