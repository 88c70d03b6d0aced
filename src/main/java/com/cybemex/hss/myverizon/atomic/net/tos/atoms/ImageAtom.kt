/*
 * Describes an image read from JSON: the image and a fallback, its format, content mode, corner
 * radius and size. toString lists the fields by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class ImageAtom : BaseTransferObject() {

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @SerializedName("contentMode")
    var contentMode: String? = null

    @SerializedName("cornerRadius")
    var cornerRadius: Float? = null

    @SerializedName("fallbackImage")
    var fallbackImage: String? = null

    /**
     * Width and height are nullable Int, so a payload without them leaves null rather than zero.
     */
    @SerializedName("height")
    var height: Int? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("imageFormat")
    var imageFormat: String? = null

    @SerializedName("width")
    var width: Int? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
