package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName

import org.apache.commons.lang3.builder.ToStringBuilder

/**
* Transfer Object class for the atom `TextViewAtom`
**/
class TextViewAtom : EditTextAtom() {

    /** `height` of the `TextViewAtom` atom */
	@SerializedName("height")
    var height: Float? = null

	/** `fontStyle` of the `TextViewAtom` atom */
	@SerializedName("fontStyle")
    var fontStyle: String? = null

	/** `textAlignment` of the `TextViewAtom` atom */
	@SerializedName("textAlignment")
    var textAlignment: String? = null

	/** `hideBorders` of the `TextViewAtom` atom */
	@SerializedName("hideBorders")
	var hideBorders: Boolean = false

	/** `placeholderFontStyle` of the `TextViewAtom` atom */
	@SerializedName("placeholderFontStyle")
    var placeholderFontStyle: String? = null

	/** `editable` of the `TextViewAtom` atom */
	@SerializedName("editable")
	var editable: Boolean = true

	var placeholderTextColor : String? = null

	/**
	 * Reflection lists every field, including those inherited from EditTextAtom, without needing
	 * updates as fields are added.
	 */
	override fun toString(): String {
		return ToStringBuilder.reflectionToString(this)
	}

}
