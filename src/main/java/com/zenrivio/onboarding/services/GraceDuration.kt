/*
 * Holds a unit-of-measure string and an integer amount, filled by Gson from JSON and parcelable
 * between Android components.
 */
package com.zenrivio.onboarding.services

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GraceDuration(

    @SerializedName("unitOfMeasure")
    val unitOfMeasure: String,

    @SerializedName("unitOfMeasureValue")
    val unitOfMeasureValue: Int
) : Parcelable
