/*
 * Pairs a toggle with a label and a separate off-state label parsed from JSON; the class is open
 * so other molecules can extend it.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTToggleAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTLabelToggleMolecule : BaseTransferObject() {
    /**
     * Accepts either "toggle" or "ftToggle" as the JSON key; if both appear, Gson keeps the one
     * read last.
     */
    @SerializedName(value = "toggle", alternate = arrayOf("ftToggle"))
    var ftToggle: FTToggleAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("offLabel")
    var offLabel: LabelAtom? = null
}
