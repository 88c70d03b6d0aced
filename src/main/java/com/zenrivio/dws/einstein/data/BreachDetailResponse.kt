package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** A breach's details and its remediation state. */
@Parcelize
data class BreachDetailResponse(
    @SerializedName("breach_info") val breachInfo: List<BreachInfo>? = null,
    @SerializedName("remediation_info") val remediationInfo: List<RemediationInfo>? = null
) : Parcelable
