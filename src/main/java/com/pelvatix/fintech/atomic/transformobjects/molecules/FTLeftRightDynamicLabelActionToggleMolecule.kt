/*
 * Extends ToggleAtom with separate on and off label texts and actions, an action registered for a
 * result, and a flag for updating on that result. Each Action field is built by ActionDeserializer
 * rather than by Gson reflection, so the JSON shape of an action is decided there.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom

class FTLeftRightDynamicLabelActionToggleMolecule : ToggleAtom() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("registerForActionResult")
    var registerForActionResult: Action? = null

    @SerializedName("switchOnText")
    var switchOnText: LabelAtom? = null

    @SerializedName("switchOffText")
    var switchOffText: LabelAtom? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("switchOnAction")
    var switchOnAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("switchOffAction")
    var switchOffAction: Action? = null

    /**
     * False unless the JSON sets it.
     */
    @SerializedName("updateOnActionResult")
    var updateOnActionResult: Boolean = false

    /**
     * Free-form string; no set of allowed values is checked here.
     */
    @SerializedName("labelSide")
    var labelSide: String? = null
}
