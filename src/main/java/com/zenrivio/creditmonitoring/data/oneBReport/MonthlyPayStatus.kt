/*
 * One month's payment status from a report history, read by Gson as two strings.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class MonthlyPayStatus (
    @field:SerializedName("@date")
    var date: String? = null,
    @field:SerializedName("@status")
    var status: String? = null
)
