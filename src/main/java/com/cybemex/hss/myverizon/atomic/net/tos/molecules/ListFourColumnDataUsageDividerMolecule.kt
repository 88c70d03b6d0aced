/*
 * Holds four labels read from the JSON keys label1 to label4; every one is lateinit, so any key
 * absent from the JSON makes reading that property throw rather than return null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * This class represents transfer object for [ListFourColumnDataUsageDividerMolecule]
 */
open class ListFourColumnDataUsageDividerMolecule : BaseTransferObject() {

    @SerializedName("label1")
    lateinit var label1: LabelAtom

    @SerializedName("label2")
    lateinit var label2: LabelAtom

    @SerializedName("label3")
    lateinit var label3: LabelAtom

    @SerializedName("label4")
    lateinit var label4: LabelAtom
}
