/*
 * Wraps the limits array of a response. The list is nullable, so a missing limits key yields null.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssetLimitResponse(@SerializedName("limits") val assetLimits: List<AssetLimit>?) : Parcelable
