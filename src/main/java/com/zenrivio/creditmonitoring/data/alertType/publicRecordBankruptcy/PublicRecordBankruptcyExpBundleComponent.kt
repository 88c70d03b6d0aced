/*
 * Holds one bankruptcy alert bundle for Gson: a nullable alerts-success payload under
 * GetAlertsResponseSuccess, defaulting to null, beside a required Type.
 */
package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class PublicRecordBankruptcyExpBundleComponent(

    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: PublicRecordBankruptcyExpAlertsResponseSuccess? = null,

    @SerializedName("Type")
    val type: Type

)
