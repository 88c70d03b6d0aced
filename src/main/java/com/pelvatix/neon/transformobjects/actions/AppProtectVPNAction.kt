/*
 * Gson model extending NeonAction with four nested actions, for the checking, connecting, data
 * changed and data not changed states, each parsed by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class AppProtectVPNAction : NeonAction() {
    /**
     * Each field stays null when its key is absent from the JSON.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("onCheckingAction")
    var onCheckingAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("onConnectingAction")
    var onConnectingAction: Action? = null

    /**
     * Keys match property names one to one here.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("onDataChangedAction")
    var onDataChangedAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("onDataNotChangedAction")
    var onDataNotChangedAction: Action? = null
}
