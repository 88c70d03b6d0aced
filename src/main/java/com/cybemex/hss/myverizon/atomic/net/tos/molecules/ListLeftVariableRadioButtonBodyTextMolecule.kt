/*
 * Gson-mapped data pairing a RadioButtonAtom with a HeadlineBodyMolecule; both are lateinit, so
 * reading one whose key was absent from the JSON throws.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableRadioButtonBodyTextMolecule : BaseTransferObject(){
    @SerializedName("radioButton")
    lateinit var radioButton: RadioButtonAtom
    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule
}
