/*
 * Innermost level of the fraud statement tree: the fraud alert's comments and reported date, each
 * held as Type.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1FraudAlert(
        @SerializedName("d3p1:Comments")
        val d3P1Comments: Type,
        @SerializedName("d3p1:DateReported")
        val d3P1DateReported: Type
)
