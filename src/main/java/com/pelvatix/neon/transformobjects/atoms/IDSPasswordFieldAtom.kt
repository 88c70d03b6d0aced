/*
 * Extends the edit-text atom model with two actions and two message strings, all filled from JSON
 * by Gson and left null when their keys are missing.
 */
package com.pelvatix.neon.transformobjects.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTEditTextAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class IDSPasswordFieldAtom : FTEditTextAtom(){
    /**
     * Both action fields are built by ActionDeserializer rather than by Gson's default reflective
     * parsing.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("weakAction")
    var weakAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("duplicateAction")
    var duplicateAction: Action? = null

    @SerializedName("strengthMessage")
    var strengthMessage: String? = null

    @SerializedName("duplicateMessage")
    var duplicateMessage: String? = null
}
