/*
 * Holds a caret's visibility, opacity, stroke colors, line width and size from JSON. Every field
 * is non-null and keeps its default when its key is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class CaretViewAtom : BaseTransferObject() {
    @SerializedName("isHidden")
    var isHidden: Boolean = false
    @SerializedName("isOpaque")
    var isOpaque: Boolean = false
    @SerializedName("strokeColor")
    var strokeColor: String = "#000000"
    /**
     * Read from the key "strokeColor_inverted".
     */
    @SerializedName("strokeColor_inverted")
    var strokeColorInverted: String = "#FFFFFF"
    @SerializedName("lineWidth")
    var lineWidth: Float = 1.0f
    @SerializedName("size")
    var size: String = "medium"
}
