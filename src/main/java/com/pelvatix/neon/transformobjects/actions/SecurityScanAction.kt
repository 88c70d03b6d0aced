/*
 * Extends Action directly rather than NeonAction, so it declares its own failure and success
 * actions. Those fields take only the keys failureAction and successAction; onFailureAction and
 * onSuccessAction are not read. It also holds checking and retry-limit actions, all built by
 * ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class SecurityScanAction : Action() {
    @SerializedName("failureAction")
    @JsonAdapter(ActionDeserializer::class)
    var failureAction : Action? = null

    @SerializedName("onCheckingAction")
    @JsonAdapter(ActionDeserializer::class)
    var onCheckingAction : Action? = null

    @SerializedName("successAction")
    @JsonAdapter(ActionDeserializer::class)
    var successAction : Action? = null

    @SerializedName("retryLimitReachedAction")
    @JsonAdapter(ActionDeserializer::class)
    var retryLimitReachedAction : Action? = null
}
