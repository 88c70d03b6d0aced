/*
 * Gson model extending Action that carries nested follow-up actions for the cancel, success,
 * failure and permission outcomes of a batch import or export.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class AddBatchImportExportAction : Action() {

    /**
     * ActionDeserializer parses each nested field; JSON keys differ from property names, so
     * renaming a property keeps the wire format.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onCancelAction")
    var onBatchImportExportCancel: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onSuccessAction")
    var onBatchImportExportComplete: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onFailureAction")
    var onBatchImportExportFailure: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value="permissionAction")
    var permissionAction:Action?=null
}
