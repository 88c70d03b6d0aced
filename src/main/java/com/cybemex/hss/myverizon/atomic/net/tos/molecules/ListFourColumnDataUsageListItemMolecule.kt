/*
 * Holds a four-column list row parsed by Gson: one arrow atom and four label atoms, each bound to
 * its JSON key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListFourColumnDataUsageListItemMolecule : BaseTransferObject() {

    /**
     * All five fields are lateinit, so a missing key leaves one unset, and reading it then throws.
     */
    @SerializedName("arrow")
    lateinit var arrow: ArrowAtom

    @SerializedName("label1")
    lateinit var label1: LabelAtom

    @SerializedName("label2")
    lateinit var label2: LabelAtom

    @SerializedName("label3")
    lateinit var label3: LabelAtom

    @SerializedName("label4")
    lateinit var label4: LabelAtom

}
