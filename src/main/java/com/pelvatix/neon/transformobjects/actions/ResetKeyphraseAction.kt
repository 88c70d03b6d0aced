/*
 * Adds four nested actions to IdSecureAction. Two are failure actions, one for an invalid
 * keyphrase and one for an invalid recovery key. Two are lockout actions, one that disables fields
 * and one that sends a notice. ActionDeserializer builds each one.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ResetKeyphraseAction : IdSecureAction() {
    @SerializedName(value = "failureActionForInvalidKeyphrase")
    @JsonAdapter(ActionDeserializer::class)
    var failureActionForInvalidKeyphrase: Action? = null

    @SerializedName(value = "failureActionForInvalidRecoveryKey")
    @JsonAdapter(ActionDeserializer::class)
    var failureActionForInvalidRecoveryKey: Action? = null

    /**
     * Stays null when the JSON has no lockoutDisableFieldsAction key.
     */
    @SerializedName(value = "lockoutDisableFieldsAction")
    @JsonAdapter(ActionDeserializer::class)
    var lockoutDisableFieldsAction: Action? = null

    @SerializedName(value = "lockoutNotificationAction")
    @JsonAdapter(ActionDeserializer::class)
    var lockoutNotificationAction: Action? = null
}
