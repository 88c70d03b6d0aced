/*
 * Top of the success payload; its "Alerts" key leads down to AlertType.
 */
package com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion

import com.google.gson.annotations.SerializedName

data class NewInquiryTUCAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
