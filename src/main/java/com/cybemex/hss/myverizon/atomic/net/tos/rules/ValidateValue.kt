/*
 * Final Rule subclass pairing an operator string with a numeric value to compare against; both may
 * be null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

class ValidateValue : Rule() {

    @SerializedName("valueOperator")
    val valueOperator : String? = null

    @SerializedName("validValue")
    val validValue : Double? = null

}
