/*
 * Holds one asset record parsed by Gson, with an optional label, a public id and nested meta and
 * value objects. It is Parcelable so it can be passed between Android components.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Asset(
    @SerializedName ("label") val label: String?,
    @SerializedName ("meta") val meta: Meta,
    @SerializedName ("publicId") val publicId: String,
    @SerializedName ("value") val value: Value

) : Parcelable
