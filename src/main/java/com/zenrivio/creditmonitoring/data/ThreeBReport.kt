/*
 * Holds a display URL and update frequency from JSON; because every parameter has a default,
 * Kotlin adds a no-arg constructor that Gson can use.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ThreeBReport(
        @SerializedName("product_display_url")
        var productDisplayUrl: String? = null,
        @SerializedName("update_frequency")
        var updateFrequency: Int = 0
) : Parcelable
