/*
 * Models one alert that Gson maps from snake_case JSON keys; being Parcelable, it can be passed
 * through Android intents and bundles.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Alerts(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String,
    @SerializedName("bureau") var bureau: String,
    @SerializedName("creation_date") var creationDate: String
) : Parcelable
