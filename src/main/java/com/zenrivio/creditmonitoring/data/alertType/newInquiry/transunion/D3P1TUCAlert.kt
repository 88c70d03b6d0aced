/*
 * Carries one alert's available date, fraud indicator and the detail object that in turn holds the
 * new-inquiry data, each read from a "d3p1:"-prefixed key.
 */
package com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1TUCAlert(
    @SerializedName("d3p1:AvailableDate")
    val d3P1AvailableDate: Type,
    @SerializedName("d3p1:FraudIndicator")
    val d3P1FraudIndicator: Type,
    @SerializedName("d3p1:TUCAlertsDetail")
    val d3P1TUCAlertsDetail: D3P1TUCAlertsDetail
)
