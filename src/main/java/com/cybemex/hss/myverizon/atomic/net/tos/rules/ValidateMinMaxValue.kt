/*
 * Adds optional numeric bounds; either may be absent, and nothing here checks that min ≤ max.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

open class ValidateMinMaxValue : Rule() {

    @SerializedName("max")
    val max : Double? = null

    @SerializedName("min")
    val min : Double? = null

}
