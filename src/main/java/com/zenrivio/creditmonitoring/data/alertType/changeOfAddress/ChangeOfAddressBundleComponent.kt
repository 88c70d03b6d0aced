package com.zenrivio.creditmonitoring.data.alertType.changeOfAddress

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax.AddressEQFAlertsResponseSuccess

/**
 * The Equifax change of address alert; its payload has the shape of the Equifax new address alert.
 */
data class ChangeOfAddressBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: AddressEQFAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
