/*
 * Bundle component pairing a Type with the success response, which is nullable and defaults to
 * null when built in Kotlin without it.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class FraudStatementEXPBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess:
    FraudStatementEXPAlertsResponseSuccess? = null,
    @SerializedName("Type") val type: Type
)
