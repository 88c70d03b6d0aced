/*
 * Extends Rule with a nullable years count that Gson fills from the JSON "years" key.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.rules.Rule

open class _ValidateYearCompletionRule: Rule() {

    @SerializedName("years")
    val years: Int? = null

}
