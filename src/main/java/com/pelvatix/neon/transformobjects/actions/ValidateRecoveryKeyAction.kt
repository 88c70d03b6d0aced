/*
 * Adds a nested progress action, built by ActionDeserializer, beside NeonAction's success and
 * failure actions; it stays null when onProgressAction is missing.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ValidateRecoveryKeyAction : NeonAction() {
    @SerializedName(value = "onProgressAction")
    @JsonAdapter(ActionDeserializer::class)
    var onProgressAction     : Action? = null
}
