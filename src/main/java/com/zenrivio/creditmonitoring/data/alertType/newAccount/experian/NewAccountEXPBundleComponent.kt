package com.zenrivio.creditmonitoring.data.alertType.newAccount.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NewTrade alert of the alert list: its success payload (null when absent) and its type.
 */
data class NewAccountEXPBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewAccountEXPAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
