/*
 * Carries a button's settings as read from JSON: its action, title, size, style, colors for the
 * enabled and disabled looks, and a list of AttributeStyle entries. The action is read through
 * ActionDeserializer, and the other fields use Gson's default mapping by their @SerializedName
 * keys. Nullable fields stay null when their key is missing, while the non-null fields keep the
 * defaults set below.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class ButtonAtom : BaseTransferObject() {

    @JsonAdapter(value = ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("width")
    var width: Float? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("fillColor")
    var fillColor: String? = null

    @SerializedName("size")
    var size: String? = null

    @SerializedName("removeConcent")
    var removeConcent: Boolean = false

    @SerializedName("style")
    var style: String? = null

    @SerializedName("authorize")
    var authorize: Boolean = false

    @SerializedName("disabledBorderColor")
    var disabledBorderColor: String? = null

    @SerializedName("borderColor")
    var borderColor: String? = null

    /**
     * The JSON key is "attributes", not the property name, and the list is null rather than empty
     * when the key is absent.
     */
    @SerializedName("attributes")
    var attributeStyles: List<AttributeStyle>? = null

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("disabledFillColor")
    var disabledFillColor: String? = null

    @SerializedName("disabledTextColor")
    var disabledTextColor: String? = null

    /**
     * Defaults to true, and enabledColor defaults to "#000000", so a payload that omits both gives
     * an enabled button in that color.
     */
    @SerializedName("enabled")
    var enabled: Boolean = true

    @SerializedName("enabledColor")
    var enabledColor: String = "#000000"

    @SerializedName("disabledColor")
    var disabledColor: String = "#747676"

    override fun toString(): String =
            ToStringBuilder.reflectionToString(this)
}
