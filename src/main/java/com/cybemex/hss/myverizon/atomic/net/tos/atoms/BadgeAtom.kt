/*
 * Holds badge text together with its fill color, surface, width limit, line count and
 * accessibility text as read from JSON. Each field is null when its key is missing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class BadgeAtom : BaseTransferObject() {
    @SerializedName("accessibilityText")
    var accessibilityText: String? = null
    @SerializedName("fillColor")
    var fillColor: String? = null
    @SerializedName("maxWidth")
    var maxWidth: Double? = null
    @SerializedName("numberOfLines")
    var numberOfLines: Int? = null
    @SerializedName("surface")
    var surface: String? = null
    @SerializedName("text")
    var text: String? = null
}
