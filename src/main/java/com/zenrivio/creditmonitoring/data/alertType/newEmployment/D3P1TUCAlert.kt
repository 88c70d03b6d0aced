/*
 * Gson model of the TUC alert body: an available date, a fraud indicator and the detail object
 * holding the employment data.
 */
package com.zenrivio.creditmonitoring.data.alertType.newEmployment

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
