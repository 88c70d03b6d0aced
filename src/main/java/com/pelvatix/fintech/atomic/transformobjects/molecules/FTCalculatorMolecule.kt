/*
 * Groups a title label with a list of FTSliderMolecule items read from sliders, and both stay null
 * if their keys are missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTCalculatorMolecule : BaseTransferObject() {

    @SerializedName("sliders")
    var sliders: List<FTSliderMolecule>? = null

    @SerializedName("title")
    var title: LabelAtom? = null
}
