/*
 * Open base action that gives each subclass a nested success action and a nested failure action.
 * Gson builds both through ActionDeserializer rather than its default reflection.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class NeonAction : Action() {
    /**
     * Gson accepts failureAction or onFailureAction here. If both keys appear, the one read last
     * wins.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "failureAction", alternate = ["onFailureAction"])
    var failureAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "successAction", alternate = ["onSuccessAction"])
    var successAction: Action? = null
}
