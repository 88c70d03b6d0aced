/*
 * Acts as a base for navigation buttons read from JSON, holding an action, accessibility text, an
 * image rendering mode and a color.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class BaseNavigationButtonAtom : BaseTransferObject() {

    /**
     * If the JSON has no "action", reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("action")
    @JsonAdapter(value = ActionDeserializer::class)
    lateinit var action: Action

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @SerializedName("imageRenderingMode")
    var imageRenderingMode: String? = null

    /**
     * Falls back to "#000000" when the key is absent.
     */
    @SerializedName("color")
    var color: String = "#000000"

    override fun toString(): String =
            ToStringBuilder.reflectionToString(this)

}
