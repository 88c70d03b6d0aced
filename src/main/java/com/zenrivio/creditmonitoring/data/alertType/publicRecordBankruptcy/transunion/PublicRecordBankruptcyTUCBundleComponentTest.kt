package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion.PublicRecordBankruptcyTUCAlertsResponseSuccess

/**
 * The TransUnion public record bankruptcy alert of the alert list: its success payload (null when absent) and its type.
 */
data class PublicRecordBankruptcyTUCBundleComponentTest(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: PublicRecordBankruptcyTUCAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
