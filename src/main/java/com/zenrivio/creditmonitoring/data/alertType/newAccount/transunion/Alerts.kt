package com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion

import com.google.gson.annotations.SerializedName

/**
 * Wraps the single AlertType object.
 */
data class Alerts(
    @SerializedName("AlertType")
    val alertType: AlertType
)
