/*
 * Gson model whose single field holds the JSON object under the key "Alerts".
 */
package com.zenrivio.creditmonitoring.data.alertType.delinquent

import com.google.gson.annotations.SerializedName

data class DelinquentBundleComponentAlertsResponseSuccess(
    @SerializedName("Alerts") val alerts: Alerts
)
