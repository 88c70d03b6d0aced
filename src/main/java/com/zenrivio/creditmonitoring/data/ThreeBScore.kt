/*
 * Has the same shape and JSON keys as ThreeBReport; keys missing from the JSON leave
 * productDisplayUrl null and updateFrequency 0.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ThreeBScore(
        @SerializedName("product_display_url")
        var productDisplayUrl: String? = null,
        @SerializedName("update_frequency")
        var updateFrequency: Int = 0
) : Parcelable
