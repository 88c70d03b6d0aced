/*
 * Holds a list row pairing a checkbox atom with a headline-and-body molecule, both read by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableCheckboxBodyTextMolecule : BaseTransferObject() {

    /**
     * Both fields are lateinit, so reading either one before Gson sets it throws.
     */
    @SerializedName("checkbox")
    lateinit var checkboxAtom: CheckboxAtom

    @SerializedName("headlineBody")
    lateinit var headlineBodyMolecule: HeadlineBodyMolecule

}
