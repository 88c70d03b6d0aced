package com.zenrivio.creditmonitoring.data.alertType.newAddress.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the NewUnconfirmedAddress alert as the alert detail screen lists them.
 */
data class D3P1NewUnconfirmedAddress(
    @SerializedName("d3p1:AlertDate")
    val d3P1AlertDate: Type,
    @SerializedName("d3p1:CreditorAddress")
    val d3P1CreditorAddress: Address
)
