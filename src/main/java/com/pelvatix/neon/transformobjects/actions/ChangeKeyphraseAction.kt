/*
 * Gson model extending IdSecureAction with two separate failure actions, one for a different
 * keyphrase and one for a mismatched keyphrase, each parsed by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ChangeKeyphraseAction : IdSecureAction() {

    /**
     * Either may be null when its key is absent.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "failureActionForDifferentKeyphrase")
    var failureActionForDifferentKeyphrase: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "failureActionForMismatchKeyphrase")
    var failureActionForMismatchKeyphrase: Action? = null
}
