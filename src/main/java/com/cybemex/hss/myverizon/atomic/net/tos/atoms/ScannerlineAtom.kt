/*
 * Gson-mapped scanner line with an optional type string and a frequency string.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.LineStyle
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class ScannerlineAtom : BaseTransferObject() {

    @SerializedName("type")
    var type: String? = null

    /**
     * Holds the string form of LineStyle.ALLEXCEPTTOP until the JSON supplies a frequency, so a
     * missing key still yields a value.
     */
    @SerializedName("frequency")
    var frequency: String = LineStyle.ALLEXCEPTTOP.toString()

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
