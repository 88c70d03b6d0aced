/*
 * Wraps the assets array of a response body as a list of Asset records.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssetResponse(@SerializedName("assets") val assets: List<Asset>) : Parcelable
