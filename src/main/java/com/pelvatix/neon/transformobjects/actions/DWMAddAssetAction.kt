/*
 * Gson model extending IdSecureAction with nested connecting, duplicate-entry and unsuccessful
 * actions, each parsed by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class DWMAddAssetAction : IdSecureAction() {
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onConnectingAction")
    var onConnectingAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "duplicateEntryAction")
    var duplicateEntryAction: Action? = null

    /**
     * The JSON key keeps the spelling unsuccessfull; changing it in the annotation would stop this
     * field from being filled.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "unsuccessfullAction")
    var unsuccessfullAction: Action? = null
}
