/*
 * Base data for carousel items: analytics key-value pairs, a corner radius, a peakingUI flag and
 * that arrow's color, each keeping its default when the JSON omits the key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class CarouselItem : BaseTransferObject() {
    @SerializedName("analyticsData")
    var analyticsData: Map<String, String>? = null

    @SerializedName("cornerRadius")
    var cornerRadius: Float = 0f

    @SerializedName("peakingUI")
    var peakingUI: Boolean = false

    /**
     * Defaults to black in #RRGGBB form.
     */
    @SerializedName("peakingArrowColor")
    var peakingArrowColor: String = "#000000"
}
