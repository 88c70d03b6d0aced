package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

/**
* Transfer Object class for the atom `WebViewAtom`
**/
open class WebViewAtom : BaseTransferObject() {

	/** `height` of the `WebViewAtom` atom */
	@SerializedName("height")
    var height: Double? = null

	/** `htmlString` of the `WebViewAtom` atom */
	@SerializedName("htmlString")
    var htmlString: String? = null

	/**
	 * Key name matches the JSON exactly; htmlPath, htmlString and url are all nullable and may all
	 * be absent together.
	 */
	@SerializedName("htmlPath")
	var htmlPath: String? = null

	/** `url` of the `WebViewAtom` atom */
	@SerializedName("url")
	var url: String? = null

	/** `jsScript` of the `WebViewAtom` atom */
	@SerializedName("jsScript")
    var jsScript: String? = null

	/** `callHandler` of the `WebViewAtom` atom */
	@SerializedName("callHandler")
    var callHandler: String? = null

	/** `allowFileAccess` of the `WebViewAtom` atom */
	@SerializedName("allowFileAccess")
	var allowFileAccess: Boolean = false

	/** `borderColor` of the `WebViewAtom` atom */
	@SerializedName("borderColor")
	var borderColor: String? = null

	/**
	 * Reflection prints htmlString and jsScript in full, so long markup or scripts appear whole in
	 * the output.
	 */
	override fun toString(): String {
		return ToStringBuilder.reflectionToString(this)
	}

}
