/*
 * Pairs an optional successful alerts payload with its required Type, both read by Gson from
 * matching JSON keys.
 */
package com.zenrivio.creditmonitoring.data.alertType.settlement

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class SettlementExpBundleComponent(
    @SerializedName("GetAlertsResponseSuccess") val getAlertsResponseSuccess: SettlementExpAlertsResponseSuccess? = null,
    @SerializedName("Type") val type: Type
)
