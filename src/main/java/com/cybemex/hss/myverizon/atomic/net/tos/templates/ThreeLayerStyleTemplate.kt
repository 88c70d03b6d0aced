package com.cybemex.hss.myverizon.atomic.net.tos.templates

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Adds header and footer anchoring flags shared by the list, collection, stack and three-layer
 * templates; both stay false when their keys are missing.
 */
open class ThreeLayerStyleTemplate : BaseTemplate() {

    @SerializedName("anchorFooter")
    val anchorFooter : Boolean = false

    @SerializedName("anchorHeader")
    val anchorHeader : Boolean = false

    override fun toString() : String {
        return ToStringBuilder.reflectionToString(this)
    }
}
