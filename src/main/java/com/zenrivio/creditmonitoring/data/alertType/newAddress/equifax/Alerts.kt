/*
 * Holds exactly one AlertType, so Gson expects an object here, not a list.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax

import com.google.gson.annotations.SerializedName

data class Alerts(
    @SerializedName("AlertType")
    val alertType: AlertType
)
