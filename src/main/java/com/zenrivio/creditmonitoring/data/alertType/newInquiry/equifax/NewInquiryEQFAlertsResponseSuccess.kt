package com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax

import com.google.gson.annotations.SerializedName

/**
 * Success body of the Inquiry alert, keyed "Alerts".
 */
data class NewInquiryEQFAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
