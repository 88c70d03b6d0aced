/*
 * Gson model extending Action with nested add-document and bottom-sheet actions, each parsed by
 * ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Declared open, so subclasses inherit both nested action fields and their JSON keys.
 */
open class ConfirmPrimaryEmailAction : Action() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "addDocumentAction")
    var addDocumentAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "bottomSheetAction")
    var bottomSheetAction: Action? = null
}
