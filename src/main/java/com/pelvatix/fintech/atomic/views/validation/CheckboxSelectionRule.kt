/*
 * Gson transfer object for a checkbox-selection rule; it adds the JSON count to the base Rule.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.rules.Rule

open class CheckboxSelectionRule : Rule() {

    @SerializedName("count")
    var count: Int? = null
        private set

}
