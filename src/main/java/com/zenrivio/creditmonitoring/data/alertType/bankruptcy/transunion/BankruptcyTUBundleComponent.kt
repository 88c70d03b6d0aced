package com.zenrivio.creditmonitoring.data.alertType.bankruptcy.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion.PublicRecordBankruptcyTUCAlertsResponseSuccess

/**
 * The TransUnion tradeline bankruptcy alert; its payload has the shape of the TransUnion bankruptcy alert.
 */
data class BankruptcyTUBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: PublicRecordBankruptcyTUCAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
