/*
 * Behavior model holding two optional actions, one named for success and one for failure, each
 * parsed by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.behaviors

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class NeonBaseBehavior : BaseBehavior() {
    /**
     * These val fields are set only through Gson reflection, and a missing key leaves the action
     * null, so callers must null-check.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("successAction")
    val successAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("failureAction")
    val failureAction: Action? = null
}
