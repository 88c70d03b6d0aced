package com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax

import com.google.gson.annotations.SerializedName

/**
 * Holds the Inquiry detail; other alert details are ignored by Gson.
 */
data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:Inquiry")
    val d3P1Inquiry: D3P1Inquiry
)
