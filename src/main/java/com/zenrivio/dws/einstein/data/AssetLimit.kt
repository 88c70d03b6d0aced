/*
 * Describes one usage limit per asset type, with its enabled flag, entitlement, maximum and used
 * count, read by Gson from the serialized names.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Icon, order and displayName are JVM-transient, so Gson skips them. They are vars so code can
 * fill in display data after parsing.
 */
@Parcelize
data class AssetLimit(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("entitled") val entitled: String,
    @SerializedName("maximum") val maximum: Int,
    @SerializedName("type") val type: String,
    @SerializedName("used") val used: Int,
    @Transient @DrawableRes var icon: Int,
    @Transient var order: Int,
    @Transient var displayName: String
) : Parcelable
