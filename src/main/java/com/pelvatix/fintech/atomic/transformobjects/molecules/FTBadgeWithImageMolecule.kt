/*
 * Carries badge text, corner radius, fill color, line count and image, each nullable and set by
 * Gson from its key.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Represents badge parameters
 */
open class FTBadgeWithImageMolecule : BaseTransferObject() {

    @SerializedName("text")
    var text: String? = null

    @SerializedName("cornerRadius")
    var cornerRadius: Int? = null

    @SerializedName("fillColor")
    var fillColor: String? = null

    /**
     * Read from the numberOfLines key and kept as a string, not a number.
     */
    @SerializedName("numberOfLines")
    var numberoflines: String? = null

    @SerializedName("image")
    var image : String? = null
}
