/*
 * Gson-mapped row pairing a ButtonAtom, read from the button key into rightTinyButton, with an
 * EyebrowHeadlineBodyLinkMolecule; both are lateinit.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariableButtonAllTextAndLinksMolecule: BaseTransferObject() {
    @SerializedName("button")
    lateinit var rightTinyButton: ButtonAtom

    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMolecule
}
