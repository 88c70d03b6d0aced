/*
 * Carries a product display URL and an update frequency, read by Gson from snake_case JSON keys.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A missing update_frequency leaves the value at 0.
 */
@Parcelize
data class OneBReport(
    @SerializedName("product_display_url")
    var productDisplayUrl: String? = null,
    @SerializedName("update_frequency")
    var updateFrequency: Int = 0
) : Parcelable
