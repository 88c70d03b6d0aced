package com.zenrivio.creditmonitoring.data.alertType.newAddress.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NewUnconfirmedAddress alert of the alert list: its success payload (null when absent) and its type.
 */
data class AddressEXPBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: AddressEXPAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
