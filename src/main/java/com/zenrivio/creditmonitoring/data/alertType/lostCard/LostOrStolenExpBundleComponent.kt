package com.zenrivio.creditmonitoring.data.alertType.lostCard

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The LostOrStolenCard alert of the alert list: its success payload (null when absent) and its type.
 */
data class LostOrStolenExpBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: LostOrStolenExpAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
