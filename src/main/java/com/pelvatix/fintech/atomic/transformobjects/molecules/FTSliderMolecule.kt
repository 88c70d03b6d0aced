/*
 * Gson-mapped model for a slider with initial, step, maximum and percentage integers, active and
 * inactive track color strings, and title and description labels. Each value is stored as sent and
 * is null when its key is missing. Any default must therefore come from the code that reads it.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTSliderMolecule:BaseTransferObject() {
    @SerializedName("initialValue")
    var initialValue: Int? = null

    @SerializedName("activeTrackColor")
    var activeTrackColor: String? = null

    @SerializedName("inactiveTrackColor")
    var inactiveTrackColor: String? = null

    @SerializedName("title")
    var title: LabelAtom? = null

    @SerializedName("description")
    var description: LabelAtom? = null

    @SerializedName("steps")
    var steps: Int? = null

    @SerializedName("maxValue")
    var maxValue: Int? = null

    @SerializedName("percentage")
    var percentage: Int? = null

}
