/*
 * Gson model holding four nullable tooltip strings.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class InfotipAtom : BaseTransferObject() {
    /**
     * Gson accepts either this key or its alternate; if the JSON holds both, the last one read
     * wins. The content field below works the same way.
     */
    @SerializedName(value = "tooltipTitleText", alternate = ["title"])
    var tooltipTitleText: String? = null

    @SerializedName(value = "tooltipContentText", alternate = ["content"])
    var tooltipContentText: String? = null

    @SerializedName("closeText")
    var closeText: String? = null

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null
}
