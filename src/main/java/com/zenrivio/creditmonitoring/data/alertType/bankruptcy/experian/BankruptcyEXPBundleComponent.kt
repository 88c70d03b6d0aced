package com.zenrivio.creditmonitoring.data.alertType.bankruptcy.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryAlertsResponseSuccess

/**
 * The Experian tradeline bankruptcy alert; its payload has the shape of the Experian derogatory alerts.
 */
data class BankruptcyEXPBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
