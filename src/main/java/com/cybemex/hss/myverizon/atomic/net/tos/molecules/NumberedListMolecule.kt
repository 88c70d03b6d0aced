package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Only numberColor is read here; a null value means no custom color was sent.
 */
open class NumberedListMolecule : BaseTransferObject() {
    /**
     * Number Color
     *Allows setting a custom color for numbered list numbers.
     */
    @SerializedName("numberColor")
    var numberColor : String? = null

    /**
     * Reflection-based toString covering numberColor.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
