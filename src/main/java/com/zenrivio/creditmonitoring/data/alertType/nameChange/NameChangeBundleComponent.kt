package com.zenrivio.creditmonitoring.data.alertType.nameChange

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NameChange alert of the alert list: its success payload (null when absent) and its type.
 */
data class NameChangeBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NameChangeAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
