package com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian

import com.google.gson.annotations.SerializedName

/**
 * Holds the NewInquiry detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:NewInquiry")
    val d3P1NewInquiry: D3P1NewInquiry
)
