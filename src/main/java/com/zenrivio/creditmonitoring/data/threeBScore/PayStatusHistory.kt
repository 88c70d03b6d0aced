/*
 * Gson model pairing a status and start date with monthly pay status entries.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class PayStatusHistory(
    @SerializedName("@status")
    var status: String? = null,
    @SerializedName("@startDate")
    var startDate: String? = null,
    @SerializedName("MonthlyPayStatus")
    var monthlyPayStatus: ArrayList<MonthlyPayStatus> = arrayListOf()
)
