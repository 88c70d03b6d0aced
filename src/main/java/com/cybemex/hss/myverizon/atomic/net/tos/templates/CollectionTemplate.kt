/*
 * Adds an optional column count, null rather than 0 when "columns" is missing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.templates

import com.google.gson.annotations.SerializedName

open class CollectionTemplate : ThreeLayerStyleTemplate() {

    @SerializedName("columns")
    val columns : Int? = null
}
