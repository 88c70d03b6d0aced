package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy

import com.google.gson.annotations.SerializedName

/**
 * Holds the PublicRecordBankruptcy detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:PublicRecordBankruptcy")
    val d3P1PublicRecordBankruptcy: D3P1PublicRecordBankruptcy
)
