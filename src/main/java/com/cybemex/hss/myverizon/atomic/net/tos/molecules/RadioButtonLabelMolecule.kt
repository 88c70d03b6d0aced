/*
 * Pairs a label with a radio button, both read by Gson from "label" and "radioButton".
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * RadioButtonLabelMolecule
 * {
"molecule":"RadioButtonLabel",
"label":{ LABEL Atom Object }
"radioButton":{ RADIO Button Atom Object }
}
 * **/
open class RadioButtonLabelMolecule : BaseTransferObject() {
    /**
     * Both properties are lateinit, so reading either after a payload that omitted its key throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("label")
    lateinit var labelAtom : LabelAtom

    @SerializedName("radioButton")
    lateinit var radioButtonAtom : RadioButtonAtom
}
