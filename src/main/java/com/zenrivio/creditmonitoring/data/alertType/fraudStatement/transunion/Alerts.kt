/*
 * Wraps the single AlertType found under the JSON "Alerts" object.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion

import com.google.gson.annotations.SerializedName

data class Alerts(
        @SerializedName("AlertType")
        val alertType: AlertType
)
