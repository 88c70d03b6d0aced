package com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The BankruptcyChange alert of the alert list: its success payload (null when absent) and its type.
 */
data class BankruptcyChangeBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: BankruptcyChangeAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
