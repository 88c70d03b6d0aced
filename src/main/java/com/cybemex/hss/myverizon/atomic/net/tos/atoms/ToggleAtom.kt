package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

/**
* Transfer Object class for the atom `ToggleAtom`
**/
open class ToggleAtom : BaseTransferObject() {

	/** `action` of the `ToggleAtom` atom */
	@JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

	/** `alternateAction` of the `ToggleAtom` atom */
	@JsonAdapter(ActionDeserializer::class)
	@SerializedName("alternateAction")
    var alternateAction: Action? = null

	/** `state` of the `ToggleAtom` atom */
	@SerializedName("state")
    var state: Boolean? = null

	/** `onTintColor` of the `ToggleAtom` atom */
	@SerializedName("onTintColor")
    var onTintColor: String? = null

	/** `offTintColor` of the `ToggleAtom` atom */
	@SerializedName("offTintColor")
    var offTintColor: String? = null

	/** `onKnobTintColor` of the `ToggleAtom` atom */
	@SerializedName("onKnobTintColor")
    var onKnobTintColor: String? = null

	/** `offKnobTintColor` of the `ToggleAtom` atom */
	@SerializedName("offKnobTintColor")
    var offKnobTintColor: String? = null

	/** `accessibilityText` of the `ToggleAtom` atom */
	@SerializedName("accessibilityText")
    var accessibilityText: String? = null

	/** `enabled` of the `ToggleAtom` atom */
	@SerializedName("enabled")
	var enabled: Boolean = true

	/**
	 * Key is read verbatim; these dynamic texts are nullable, so consumers must handle their
	 * absence.
	 */
	@SerializedName("dynamicOffAccessibilityText")
	var dynamicOffAccessibilityText : String? = null

	@SerializedName("dynamicOnAccessibilityText")
	var  dynamicOnAccessibilityText : String? = null

	/**
	 * Defaults to false when the key is missing, because Gson leaves the initializer value in
	 * place only when it runs the constructor.
	 */
	@SerializedName("dynamicHeadlineBodyToggle")
	var dynamicHeadlineBodyToggle : Boolean = false

	/**
	 * Reflection output includes both Action fields, so their own toString governs how actions are
	 * printed.
	 */
	override fun toString(): String {
		return ToStringBuilder.reflectionToString(this)
	}
}
