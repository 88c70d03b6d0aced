/*
 * Extends Rule with a pattern kept as an uncompiled string, null if absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

open class RegexRule : Rule() {

    @SerializedName("regex")
    val regex : String? = null
}
