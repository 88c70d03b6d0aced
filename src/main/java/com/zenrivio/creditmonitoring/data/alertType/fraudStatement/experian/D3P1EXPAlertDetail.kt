/*
 * Alert detail level whose only content is the fraud or victim statement object.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian

import com.google.gson.annotations.SerializedName

data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:FraudOrVictimStatement") val d3P1FraudOrVictimStatement:
    D3P1FraudOrVictimStatement
)
