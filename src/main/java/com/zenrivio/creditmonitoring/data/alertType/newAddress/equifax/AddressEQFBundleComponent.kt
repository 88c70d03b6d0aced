/*
 * Gson binds an address bundle entry; the success payload is nullable, so readers must check it
 * before walking down to the alert.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class AddressEQFBundleComponent(

    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: AddressEQFAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
