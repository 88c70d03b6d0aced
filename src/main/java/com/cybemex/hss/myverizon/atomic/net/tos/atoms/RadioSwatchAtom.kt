/*
 * Gson-mapped radio swatch with a required color string, optional text and action, and selected,
 * strikethrough and enabled flags that default to false, false and true.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class RadioSwatchAtom : BaseTransferObject() {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("selected")
    var selected: Boolean = false

    @SerializedName("strikethrough")
    var strikethrough: Boolean = false

    /**
     * lateinit, so reading color throws if the JSON left it out.
     */
    @SerializedName("color")
    lateinit var color: String

    @SerializedName("enabled")
    var enabled: Boolean = true

    @SerializedName("action")
    var action: Action? = null

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
