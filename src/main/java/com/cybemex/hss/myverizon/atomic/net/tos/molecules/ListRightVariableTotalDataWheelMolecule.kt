/*
 * Gson-mapped data holder for a list row built from a wheel atom plus left and right label atoms,
 * the same shape as the line-based total-data row.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.WheelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariableTotalDataWheelMolecule : BaseTransferObject() {

    @SerializedName("wheel")
    lateinit var wheel: WheelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

}
