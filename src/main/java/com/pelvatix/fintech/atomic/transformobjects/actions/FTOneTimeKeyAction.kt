/*
 * Gson-mapped action pairing a one-time key string with a nested action.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTOneTimeKeyAction : Action() {

    @SerializedName("oneTimeKey")
    var oneTimeKey: String? = null

    /**
     * The nested action is parsed by ActionDeserializer rather than Gson's default reflection.
     */
    @SerializedName("oneTimeAction")
    @JsonAdapter(ActionDeserializer::class)
    var oneTimeAction: Action? = null
}
