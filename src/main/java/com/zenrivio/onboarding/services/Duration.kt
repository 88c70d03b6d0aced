/*
 * Gson-parsed span of time, given as a unit name plus an integer count, and Parcelable so it can
 * be passed in a Bundle or Intent.
 */
package com.zenrivio.onboarding.services

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Duration(
    @SerializedName("unitOfMeasure")
    val unitOfMeasure: String,

    @SerializedName("unitOfMeasureValue")
    val unitOfMeasureValue: Int
) : Parcelable
