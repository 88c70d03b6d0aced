/*
 * Carries a fill color string and a flag, both read from JSON.
 */
package com.pelvatix.neon.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class TopRoundContentDividerAtom: BaseTransferObject() {
    @SerializedName("fillColor")
    var fillColor: String? = null
    
    /**
     * This is a primitive Boolean, so a missing or null "useCustomColor" leaves it false.
     */
    @SerializedName("useCustomColor")
    var useCustomColor: Boolean = false
}
