/*
 * Gson wrapper whose single "AlertType" key holds the one alert entry.
 */
package com.zenrivio.creditmonitoring.data.alertType.newEmployment

import com.google.gson.annotations.SerializedName

data class Alerts(
    @SerializedName("AlertType")
    val alertType: AlertType
)
