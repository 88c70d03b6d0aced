/*
 * Gson fills these three LabelAtom fields from leftLabel, centerLabel and rightLabel, and the
 * class is open so subclasses may extend it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnSpeedTestDividerMolecule : BaseTransferObject()
{
    /**
     * The field is unassigned until Gson sets it, and a read before then throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom
}
