/*
 * Gson-mapped data holder for a list row that combines a headline/body molecule with a right-side
 * label and an arrow atom.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariablePriceChangeBodyTextMolecule : BaseTransferObject() {

    /**
     * Reading this throws UninitializedPropertyAccessException if the JSON had no "headlineBody"
     * value.
     */
    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("arrow")
    lateinit var arrow: ArrowAtom

}
