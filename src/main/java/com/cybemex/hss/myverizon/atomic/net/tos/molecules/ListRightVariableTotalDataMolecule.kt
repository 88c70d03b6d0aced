/*
 * Gson-mapped data holder for a total-data list row, built from a line atom under JSON key "bar"
 * plus left and right label atoms.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariableTotalDataMolecule : BaseTransferObject() {
    /**
     * Gson matches fields by key, so the order of declarations here has no effect on mapping.
     */
    @SerializedName("bar")
    lateinit var bar: LineAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom
}
