package com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewInquiry alert, keyed "Alerts".
 */
data class NewInquiryEXPAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
