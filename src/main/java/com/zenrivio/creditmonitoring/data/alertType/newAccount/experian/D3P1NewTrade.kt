package com.zenrivio.creditmonitoring.data.alertType.newAccount.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.PhoneNumber
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the NewTrade alert as the alert detail screen lists them.
 */
data class D3P1NewTrade(
    @SerializedName("d3p1:AlertDate")
    val d3P1AlertDate: Type,
    @SerializedName("d3p1:CreditorName")
    val d3P1CreditorName: Type,
    @SerializedName("d3p1:CreditorType")
    val d3P1CreditorType: Type,
    @SerializedName("d3p1:CreditorAddress")
    val d3P1CreditorAddress: Address,
    @SerializedName("d3p1:CreditorPhone")
    val d3P1CreditorPhone: PhoneNumber
)
