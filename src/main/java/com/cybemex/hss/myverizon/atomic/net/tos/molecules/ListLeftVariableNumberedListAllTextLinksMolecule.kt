/*
 * Holds a numbered list row: a position number beside an eyebrow-headline-body-link molecule.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableNumberedListAllTextLinksMolecule : BaseTransferObject() {

    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMolecule

    /**
     * Stays -1 when the JSON has no "number" key, while "number": 3 gives 3.
     */
    @SerializedName("number")
    var number: Int = -1
}
