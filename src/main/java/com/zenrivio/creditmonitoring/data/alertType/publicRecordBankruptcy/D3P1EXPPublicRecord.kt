package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.D3P1
import com.zenrivio.creditmonitoring.data.alertType.PhoneNumber
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the EXPPublicRecord alert as the alert detail screen lists them.
 */
data class D3P1EXPPublicRecord(
    @SerializedName("d3p1:DateFiled")
    val d3P1DateFiled: Type,
    @SerializedName("d3p1:Amount")
    val d3P1Amount: D3P1,
    @SerializedName("d3p1:CourtName")
    val d3P1CourtName: Type,
    @SerializedName("d3p1:CourtAddress")
    val d3P1CourtAddress: Address,
    @SerializedName("d3p1:CourtPhone")
    val d3P1CourtPhone: PhoneNumber,
    @SerializedName("d3p1:DateOfAlert")
    val d3P1DateOfAlert: Type
)
