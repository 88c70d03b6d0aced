/*
 * Gson-mapped data holder for a list row with an eyebrow/headline/body/link molecule and a
 * right-side label.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariableRightCaretAllTextAndLinksMolecule : BaseTransferObject() {

    /**
     * Gson maps this from the annotation's key, so the property name can differ from
     * "eyebrowHeadlineBodyLink".
     */
    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLinkText: EyebrowHeadlineBodyLinkMolecule

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

}
