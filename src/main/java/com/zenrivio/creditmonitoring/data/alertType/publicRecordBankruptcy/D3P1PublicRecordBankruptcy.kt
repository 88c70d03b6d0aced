package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy

import com.google.gson.annotations.SerializedName

/**
 * The fields of the PublicRecordBankruptcy alert as the alert detail screen lists them.
 */
data class D3P1PublicRecordBankruptcy(
    @SerializedName("d3p1:EXPPublicRecord")
    val d3P1EXPPublicRecord: D3P1EXPPublicRecord
)
