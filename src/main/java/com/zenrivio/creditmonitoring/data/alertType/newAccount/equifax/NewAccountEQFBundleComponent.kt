package com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NewAccount alert of the alert list: its success payload (null when absent) and its type.
 */
data class NewAccountEQFBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewAccountEQFAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
