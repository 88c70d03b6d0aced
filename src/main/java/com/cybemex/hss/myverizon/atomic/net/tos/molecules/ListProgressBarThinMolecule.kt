/*
 * Gson-mapped thin progress-bar row: a left headline, an optional left body, a LineAtom under
 * rightBar, a ProgressBarAtom and a right label.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListProgressBarThinMolecule : BaseTransferObject() {

    @SerializedName("leftHeadline")
    lateinit var leftHeadline: LabelAtom

    /**
     * leftBody is the only nullable field; the other four are lateinit and throw if read when
     * their keys were absent.
     */
    @SerializedName("leftBody")
    var leftBody: LabelAtom? = null

    @SerializedName("rightBar")
    lateinit var rightBar: LineAtom

    @SerializedName("progressBar")
    lateinit var progressBar: ProgressBarAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom
}
