/*
 * Gson-mapped radio box with required text, selection and enabled state, an optional sub text,
 * accent color and action, and a strikethrough flag.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class RadioBoxAtom : BaseTransferObject() {

    @SerializedName("text")
    lateinit var text: String

    @SerializedName("selected")
    var selected: Boolean = false

    @SerializedName("selectedAccentColor")
    var selectedAccentColor: String? = null

    @SerializedName("strikethrough")
    var strikethrough: Boolean = false

    @SerializedName("subText")
    var subText: String? = null

    /**
     * Defaults to true, so a box is enabled when the JSON omits this key, while a missing selected
     * key leaves it unselected.
     */
    @SerializedName("enabled")
    var enabled: Boolean = true

    @SerializedName("action")
    var action: Action? = null

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
