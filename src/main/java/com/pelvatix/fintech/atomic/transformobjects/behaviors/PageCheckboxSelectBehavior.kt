/*
 * Carries one allSelected flag for this behavior, which stays false when the JSON omits the key.
 */
package com.pelvatix.fintech.atomic.transformobjects.behaviors

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class PageCheckboxSelectBehavior : BaseBehavior() {
    @SerializedName("allSelected")
    var allSelected: Boolean? = false
}
