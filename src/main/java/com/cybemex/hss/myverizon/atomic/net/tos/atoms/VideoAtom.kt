package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

/**
* Transfer Object class for the atom `VideoAtom`
**/
open class VideoAtom : BaseTransferObject() {

	/** `video` of the `VideoAtom` atom */
	@SerializedName("video")
	lateinit var video: String

	/** `autoPlay` of the `VideoAtom` atom */
	@SerializedName("autoPlay")
	var autoPlay: Boolean = true

	/** `showControls` of the `VideoAtom` atom */
	@SerializedName("showControls")
	var showControls: Boolean = false

	/** `alwaysReset` of the `VideoAtom` atom */
	@SerializedName("alwaysReset")
	var alwaysReset: Boolean = false

	/**
	 * Reflection reads video directly, so printing works even before the lateinit field is set,
	 * where a plain access would throw.
	 */
	override fun toString(): String {
		return ToStringBuilder.reflectionToString(this)
	}
}
