/*
 * Holds the JSON description of a checkbox, filled by Gson, which maps each key named in
 * @SerializedName onto its property. The action field is parsed through ActionDeserializer, and
 * toString lists every field by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class CheckboxAtom : BaseTransferObject() {
    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("borderColor")
    var borderColor: String? = null

    @SerializedName("borderWidth")
    var borderWidth: Float? = null

    @SerializedName("checkColor")
    var checkColor: String? = null

    /**
     * Nullable, like enabled and round, so a payload that omits the key leaves null and callers
     * can tell absence from false.
     */
    @SerializedName("checked")
    var isChecked: Boolean? = null

    @SerializedName("checkedBackgroundColor")
    var checkedBackgroundColor: String? = null

    @SerializedName("disabledColor")
    var disabledColor: String? = null

    @SerializedName("enabled")
    var isEnabled: Boolean? = null

    @SerializedName("round")
    var isRound: Boolean? = null

    /**
     * Unlike action, this carries no JsonAdapter, so Gson parses it with whatever it has for
     * Action rather than ActionDeserializer.
     */
    @SerializedName("offAction")
    var offAction: Action? = null

    @SerializedName("unCheckedBackgroundColor")
    var unCheckedBackgroundColor: String? = null

    @SerializedName("value")
    var value: String? = null

    /**
     * A plain Boolean set by the no-arg constructor, so it stays true when the key is missing.
     */
    @SerializedName("animated")
    var isAnimated = true

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
