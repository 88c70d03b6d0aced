/*
 * Gson wrapper that reads the single AlertType object from its key.
 */
package com.zenrivio.creditmonitoring.data.alertType.lostCard

import com.google.gson.annotations.SerializedName

data class Alerts(
    @SerializedName("AlertType") val alertType: AlertType
)
