/*
 * Bundle entry pairing a Type with the success payload, which stays null when its key is absent,
 * so callers check it before walking down.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class FraudStatementTUCBundleComponent(
        @SerializedName("GetAlertsResponseSuccess")
        val getAlertsResponseSuccess: FraudStatementTUCAlertsResponseSuccess? = null,
        @SerializedName("Type")
        val type: Type
)
