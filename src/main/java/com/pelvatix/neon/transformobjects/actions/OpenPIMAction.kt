/*
 * Adds four nested completion actions to what IdSecureAction carries: one each for activation,
 * creating a keyphrase, landing and unlocking a keyphrase. ActionDeserializer builds each one, and
 * each stays null when its key is missing from the JSON.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class OpenPIMAction : IdSecureAction(){
    /**
     * The JSON key must match exactly, because none of these fields declares an alternate name.
     */
    @SerializedName("completionActionForActivation")
    @JsonAdapter(ActionDeserializer::class)
    var completionActionForActivation : Action? = null

    @SerializedName("completionActionForCreateKeyphrase")
    @JsonAdapter(ActionDeserializer::class)
    var completionActionForCreateKeyphrase : Action? = null

    @SerializedName("completionActionForLanding")
    @JsonAdapter(ActionDeserializer::class)
    var completionActionForLanding : Action? = null

    @SerializedName("completionActionForUnlockKeyphrase")
    @JsonAdapter(ActionDeserializer::class)
    var completionActionForUnlockKeyphrase : Action? = null
}
