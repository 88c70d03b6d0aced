/*
 * Gson model extending Action naming a service plus action IDs for its active and inactive cases,
 * held as strings.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class CheckFeatureActiveAction : Action() {

    @SerializedName("service")
    var service: String? = null

    @SerializedName("activeActionID")
    var activeActionID: String? = null

    @SerializedName("inactiveActionID")
    var inactiveActionID: String? = null
}
