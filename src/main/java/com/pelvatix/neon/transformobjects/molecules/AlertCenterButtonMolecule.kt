/*
 * Extends the button atom with a right-side image name, a selected flag, a selected fill color and
 * an action for the selected state.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

class AlertCenterButtonMolecule : ButtonAtom() {

    @SerializedName("rightImageName")
    var rightImageName: String? = null

    /**
     * Reads "isSelected" or "selectedState", and because the Boolean is nullable an explicit JSON
     * null gives null while a missing key keeps false.
     */
    @SerializedName(value = "isSelected", alternate = ["selectedState"])
    var isSelected: Boolean? = false

    @SerializedName("selectedFillColor")
    var selectedFillColor: String? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("selectedAction")
    var selectedAction: Action? = null
}
