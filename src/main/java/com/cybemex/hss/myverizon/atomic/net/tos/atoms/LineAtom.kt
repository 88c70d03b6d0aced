/*
 * Transfer object for a divider line, holding a type and a frequency read from JSON.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.LineStyle
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class LineAtom : BaseTransferObject() {

    @SerializedName("type")
    var type: String? = null

    /**
     * Defaults to the string form of LineStyle.ALLEXCEPTTOP when the key is absent.
     */
    @SerializedName("frequency")
    var frequency: String = LineStyle.ALLEXCEPTTOP.toString()

    override fun toString(): String = ToStringBuilder.reflectionToString(this)
}
