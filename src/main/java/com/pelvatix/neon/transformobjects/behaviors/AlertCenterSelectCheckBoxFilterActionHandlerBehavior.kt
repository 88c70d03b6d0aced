/*
 * Behavior model carrying a filter button id and an "allKey" string, both read-only from Kotlin.
 */
package com.pelvatix.neon.transformobjects.behaviors

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class AlertCenterSelectCheckBoxFilterActionHandlerBehavior : BaseBehavior() {
    /**
     * Declared val, so only Gson's reflective assignment fills these fields, and they stay null
     * when their keys are absent.
     */
    @SerializedName("filterButtonId")
    val filterButtonId: String? = null

    @SerializedName("allKey")
    val allKey:String? = null
}
