package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** An asset's type, whether dark-web monitoring is on for it, and whether its value comes masked, and
 * whether the user proved owning it (by OTP). */
@Parcelize
data class Meta(
    @SerializedName("type") val type: String,
    @SerializedName("dwsMonitor") val dwsMonitor: Boolean,
    @SerializedName("masked") val masked: Boolean? = null,
    @SerializedName("ownerValidated") val ownerValidated: Boolean? = null
) : Parcelable
