/*
 * Adds four nested actions to IdSecureAction: continue, share, copy to clipboard and download.
 * ActionDeserializer builds each one, and a missing key leaves that action null, so callers must
 * check for null before they run one.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ProcessRecoveryKeyAction : IdSecureAction() {
    @SerializedName("actionForContinue")
    @JsonAdapter(ActionDeserializer::class)
    var actionForContinue  : Action? = null

    @SerializedName("actionForShare")
    @JsonAdapter(ActionDeserializer::class)
    var actionForShare     : Action? = null

    @SerializedName("actionForCopyToClipboard")
    @JsonAdapter(ActionDeserializer::class)
    var actionForCopyToClipboard : Action? = null

    @SerializedName("actionForDownload")
    @JsonAdapter(ActionDeserializer::class)
    var actionForDownload  : Action? = null
}
