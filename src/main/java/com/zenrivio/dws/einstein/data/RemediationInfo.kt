package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** The remediation state of a breach ("0" not acted, "1" shown, "2" acted). */
@Parcelize
data class RemediationInfo(
    @SerializedName("breach_ref_id") val breachRefId: String? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable
