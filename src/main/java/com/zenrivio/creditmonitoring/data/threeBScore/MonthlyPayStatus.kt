/*
 * Holds a date and a status string read by Gson.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MonthlyPayStatus(
    @SerializedName("@date")
    var date: String? = null,
    @SerializedName("@status")
    var status: String? = null
) : Parcelable
