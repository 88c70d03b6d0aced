package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Two-column list item: headline and body on the left, label and sub label on the right.
 */
open class ListTwoColumnPriceDescriptionMolecule : BaseTransferObject() {

    /**
     * Each key must appear in the JSON. Otherwise Gson leaves the lateinit field unset and the
     * first read throws UninitializedPropertyAccessException.
     */
    @SerializedName("leftHeadline")
    lateinit var leftHeadLine: LabelAtom

    @SerializedName("leftBody")
    lateinit var leftBody: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("rightSubLabel")
    lateinit var rightSubLabel: LabelAtom
}
