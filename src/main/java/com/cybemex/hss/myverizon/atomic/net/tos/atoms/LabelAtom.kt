/*
 * Describes a text label parsed by Gson: plain text or html, font name, size and style, colour,
 * line count, alignment and accessibility data. toString is built by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.TextAlignment
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class LabelAtom : BaseTransferObject() {

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null


    @SerializedName("accessibilityTraits")
    var accessibilityTraits: List<String>? = null

    /**
     * The Kotlin name differs from the JSON key: the payload's attributes array fills this list of
     * AttributeStyle.
     */
    @SerializedName("attributes")
    var attributeStyles: List<AttributeStyle>? = null

    @SerializedName("fontName")
    var fontName: String? = null

    @SerializedName("fontSize")
    var fontSize: Float? = null

    @SerializedName("fontStyle")
    var fontStyle: String? = null

    @SerializedName("hero")
    var hero: Int? = null

    @SerializedName("html")
    var html: String? = null

    @SerializedName("numberOfLines")
    var numberOfLines: Int? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    /**
     * Stored as the string form of TextAlignment.LEFT rather than as the enum, and kept when the
     * key is absent.
     */
    @SerializedName("textAlignment")
    var textAlignment = TextAlignment.LEFT.toString()

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

}
