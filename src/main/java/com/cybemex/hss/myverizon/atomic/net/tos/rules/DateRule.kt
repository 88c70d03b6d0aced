/*
 * Extends Rule with an operator, a format and a date, all kept as raw strings that nothing here
 * parses.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

open class DateRule : Rule() {

    @SerializedName("dateOperator")
    val dateOperator : String? = null

    @SerializedName("dateFormat")
    val dateFormat : String? = null

    @SerializedName("date")
    val date : String? = null

}
