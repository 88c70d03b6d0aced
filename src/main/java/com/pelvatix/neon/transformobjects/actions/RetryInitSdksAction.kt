/*
 * Open NeonAction subtype with a nested retry action and a nested final action, both built by
 * ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class RetryInitSdksAction : NeonAction() {
    /**
     * Read only from the exact key onAnySdkFailRetryAction.
     */
    @SerializedName(value = "onAnySdkFailRetryAction")
    @JsonAdapter(ActionDeserializer::class)
    var onAnySdkFailRetryAction : Action? = null

    @SerializedName(value = "onAnySdkFailFinalAction")
    @JsonAdapter(ActionDeserializer::class)
    var onAnySdkFailFinalAction : Action? = null
}
