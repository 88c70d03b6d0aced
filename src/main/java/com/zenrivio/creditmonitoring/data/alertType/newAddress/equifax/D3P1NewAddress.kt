/*
 * End of the nested chain: the new address, creditor name and date reported, each mapped to a
 * shared type from the alertType package.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.D3P1
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1NewAddress(
    @SerializedName("d3p1:Address")
    val d3P1Address: Address,
    @SerializedName("d3p1:CreditorName")
    val d3P1CreditorName: D3P1,
    @SerializedName("d3p1:DateReported")
    val d3P1DateReported: Type)
