/*
 * Gson model extending Action with an action identifier and priority.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ActionFromActionCache: Action() {
    /**
     * Accepts the key spelled actionID or actionId.
     */
    @SerializedName(value = "actionID",alternate = ["actionId"])
    var actionID: String? = null

    @SerializedName(value="priority")
    var priority: String? = null
}
