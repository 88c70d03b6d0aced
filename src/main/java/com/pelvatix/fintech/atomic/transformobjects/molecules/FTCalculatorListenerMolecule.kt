/*
 * Holds a left and a right label for the calculator, each taken from its JSON key and null when
 * that key is missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTCalculatorListenerMolecule: BaseTransferObject() {

    @SerializedName("leftLabel")
    var leftLabel: LabelAtom? = null

    @SerializedName("rightLabel")
    var rightLabel: LabelAtom? = null
}
