package com.zenrivio.creditmonitoring.data.alertType.bankruptcy.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange.BankruptcyChangeAlertsResponseSuccess

/**
 * The Equifax tradeline bankruptcy alert; its payload has the shape of the bankruptcy change alert.
 */
data class BankruptcyEQFBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: BankruptcyChangeAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
