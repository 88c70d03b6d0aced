/*
 * Extends the rounded-image badge row with outer padding and a tap action.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule() {
    @SerializedName("outerPadding")
    var outerPadding: Int? = null

    /**
     * Decoded by ActionDeserializer, so the action's JSON form is handled there rather than by
     * reflection.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null
}
