package com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.D3P1
import com.zenrivio.creditmonitoring.data.alertType.PhoneNumber
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the NewAccount alert as the alert detail screen lists them.
 */
data class D3P1NewAccount(
    @SerializedName("d3p1:DateOpened")
    val d3P1DateOpened: Type,
    @SerializedName("d3p1:AccountNumber")
    val d3P1AccountNumber: D3P1,
    @SerializedName("d3p1:CreditorName")
    val d3P1CreditorName: Type,
    @SerializedName("d3p1:IndustryType")
    val d3P1IndustryType: Type,
    @SerializedName("d3p1:Address")
    val d3P1Address: Address,
    @SerializedName("d3p1:Phone")
    val d3P1Phone: PhoneNumber
)
