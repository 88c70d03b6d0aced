/*
 * Gson-mapped data holder for a list row made of an eyebrow/headline/body/link molecule, a
 * right-side label and an arrow atom.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariablePriceChangeAllTextAndLinksMolecule : BaseTransferObject() {

    /**
     * Because this is lateinit, reading it throws UninitializedPropertyAccessException if the JSON
     * had no value for this key.
     */
    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMolecule

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("arrow")
    lateinit var arrow: ArrowAtom

}
