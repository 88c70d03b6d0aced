/*
 * Request body carrying one asset's type and value, which Gson writes under the keys asset_type
 * and asset_value.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BreachCountRequest(
    @SerializedName("asset_type") val type: String,
    @SerializedName("asset_value") val value: String
) : Parcelable
