/*
 * Maps a behavior that carries a single screen brightness value, null when absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.annotations.SerializedName

open class ScreenBrightnessBehavior : BaseBehavior() {
    @SerializedName("brightness")
    var brightness: Float? = null
}
