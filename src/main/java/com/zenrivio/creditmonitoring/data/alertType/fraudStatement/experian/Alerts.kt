/*
 * Wraps the single alert object found under the JSON key "AlertType".
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian

import com.google.gson.annotations.SerializedName

data class Alerts(@SerializedName("AlertType") val alertType: AlertType)
