/*
 * Holds a phone number and its country code, both nullable strings mapped from JSON by Gson.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Phone(
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null
) : Parcelable
