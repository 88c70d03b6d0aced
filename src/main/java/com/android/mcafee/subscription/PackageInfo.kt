/*
 * Parcelable package record read by Gson; the JSON keys mix camelCase and snake_case, so renaming
 * a property keeps its key.
 */
package com.android.mcafee.subscription

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackageInfo(
        @SerializedName("pkgId") val pkgId: Int,
        @SerializedName("packageName") val packageName: String,
        @SerializedName("pkg_entitled_count") val pkgEntitledCount: Int,
        @SerializedName("ml_enabled") val mlEnabled: String
) : Parcelable
