/*
 * Gson model extending DropDownAtom with filter, display, tooltip and character-limit fields read
 * from JSON.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom

class FTDropDownAtom : DropDownAtom() {
    @SerializedName("filterType")
    var filterType: String? = null

    /**
     * Defaults to "light" when the JSON has no surface key, unlike the other fields here, which
     * start as null.
     */
    @SerializedName("surface")
    var surface: String? = "light"

    @SerializedName("tooltip")
    var infoTip : InfotipAtom?= null

    @SerializedName("prefixText")
    var prefixText : String? = null

    @SerializedName("visibleData")
    var visibleData: List<String>? = null

    /**
     * Private setter: only Gson's reflection or this class can assign the limit fields, so other
     * code can only read them.
     */
    @SerializedName("characterLimit")
    var characterLimit: Int? = null
        private set

    @SerializedName("characterLimitMessage")
    var characterLimitMessage: String? = null
        private set
}
