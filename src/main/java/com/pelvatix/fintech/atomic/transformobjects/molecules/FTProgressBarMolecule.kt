/*
 * Gson-mapped model for a progress bar with a top label, a right label, a color string, and
 * numeric percent and thickness values. Every field is nullable and is left null when its key is
 * missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTProgressBarMolecule : BaseTransferObject() {
    @SerializedName("topLabel")
    var topLabel: LabelAtom? = null

    @SerializedName("percent")
    var percent: Float? = null

    @SerializedName("thickness")
    var thickness: Float? = null

    @SerializedName("rightLabel")
    var rightLabel: LabelAtom? = null

    @SerializedName("color")
    var color : String? = null
}
