/*
 * Gson model extending NeonAction with nested connecting and checking actions, each parsed by
 * ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class DWMCheckBreachesAction : NeonAction() {

    /**
     * Both fields stay null when their keys are absent from the JSON.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onConnectingAction")
    var onConnectingAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onCheckingAction")
    var onCheckingAction: Action? = null
}
