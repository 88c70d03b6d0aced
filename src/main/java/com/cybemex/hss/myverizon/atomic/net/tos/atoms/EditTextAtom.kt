/*
 * Describes a text-entry field read from JSON by Gson: its text, placeholder, title and type,
 * colours for the enabled, disabled and error states, and flags that govern editing. The action
 * field goes through ActionDeserializer. The drop-down and digit subclasses inherit all these
 * fields, and toString lists them by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class EditTextAtom : BaseTransferObject() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("clearTextOnTap")
    var clearTextOnTap = false

    @SerializedName("disabledTextColor")
    var disabledTextColor: String? = null

    /**
     * The display format and mask are set only by Gson through reflection, since their setters are
     * private.
     */
    @SerializedName("displayFormat")
    var displayFormat: String? = null
        private set

    @SerializedName("displayMask")
    var displayMask: String? = null
        private set

    /**
     * These flags are plain Booleans given defaults by the no-arg constructor, so a missing key
     * leaves enabled and required true and the others false.
     */
    @SerializedName("enabled")
    var enabled = true

    @SerializedName("enabledTextColor")
    var enabledTextColor: String? = null

    @SerializedName("errorMessage")
    var errorMessage: String? = null

    @SerializedName("errorTextColor")
    var errorTextColor: String? = null

    @SerializedName("feedback")
    var feedback: String? = null

    @SerializedName("locked")
    var locked = false

    @SerializedName("placeholder")
    var placeholder: String? = null

    @SerializedName("readOnly")
    var readOnly = false

    @SerializedName("required")
    var required = true

    @SerializedName("selected")
    var selected = false

    @SerializedName("text")
    var text: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: String? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
