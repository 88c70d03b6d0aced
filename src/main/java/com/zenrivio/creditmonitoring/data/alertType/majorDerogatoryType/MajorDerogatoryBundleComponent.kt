package com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The MajorDerogatory alert of the alert list: its success payload (null when absent) and its type.
 */
data class MajorDerogatoryBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
