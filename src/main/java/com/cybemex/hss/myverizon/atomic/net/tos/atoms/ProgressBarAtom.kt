/*
 * Gson-mapped progress bar settings: color, thickness, fill percent and rounded corners, all read
 * from the deserialized JSON.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class ProgressBarAtom : BaseTransferObject() {
    @SerializedName("color")
    var color: String? = null
        private set

    /**
     * The initializer sets this to 8, and 8 remains when the key is missing. Because it is a val,
     * only Gson's field reflection can change it.
     */
    @SerializedName("thickness")
    val thickness: Int? = 8

    @SerializedName("percent")
    var percent: Float? = null
        private set

    @SerializedName("roundedCorners")
    var roundedCorners: Boolean? = null
        private set

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
