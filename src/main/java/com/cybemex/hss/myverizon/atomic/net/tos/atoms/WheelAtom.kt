/*
 * Holds wheel settings that Gson fills from the JSON keys named in each SerializedName; the
 * initial values stay when a key is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.WheelSize
import com.cybemex.hss.myverizon.atomic.models.WheelStyle
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class WheelAtom : BaseTransferObject() {
    /**
     * Style and size store their enum defaults as toString text rather than as the enum types.
     */
    @SerializedName("style")
    var style: String = WheelStyle.unlimited.toString()
    @SerializedName("size")
    var size: String = WheelSize.small.toString()
    @SerializedName("diameter")
    var diameter: Float = 20F
    @SerializedName("lineWidth")
    var lineWidth: Float = 4F
    /**
     * The JSON key "clockwise" is read into isClockwise.
     */
    @SerializedName("clockwise")
    var isClockwise: Boolean = true
    @SerializedName("duration")
    var duration: Float = 1000F
    @SerializedName("colors")
    var colors: List<String>? = null
}
