package com.zenrivio.creditmonitoring.data.alertType.delinquent

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The Delinquent alert of the alert list: its success payload (null when absent) and its type.
 */
data class DelinquentBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: DelinquentBundleComponentAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
