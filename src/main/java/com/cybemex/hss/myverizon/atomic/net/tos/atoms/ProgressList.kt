/*
 * Gson-mapped color and percent pair. Unlike ProgressBarAtom, it extends no base transfer object,
 * and both values stay null when their keys are absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class ProgressList {
    @SerializedName("color")
    var color: String? = null
        private set


    @SerializedName("percent")
    var percent: Float? = null
        private set


    override fun toString() = ToStringBuilder.reflectionToString(this)
}
