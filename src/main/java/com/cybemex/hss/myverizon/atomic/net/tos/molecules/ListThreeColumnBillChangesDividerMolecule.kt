package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Gson transfer object. Fields are matched by key, not position, and each lateinit label throws on
 * read if missing.
 */
open class ListThreeColumnBillChangesDividerMolecule : BaseTransferObject() {

    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

}
