/*
 * Adds a single-cell-selection flag, false when the key is absent; SectionListTemplate inherits it
 * unchanged.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.templates

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTemplate : ThreeLayerStyleTemplate() {

    @SerializedName("singleCellSelection")
    val singleCellSelection : Boolean = false

    override fun toString() : String {
        return ToStringBuilder.reflectionToString(this)
    }
}
