/*
 * Gson-mapped data holder for a list row with an eyebrow/headline/body/link molecule and a button
 * link, both optional.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariableTextLinkAllTextAndLinksMolecule : BaseTransferObject() {

    /**
     * A missing JSON key leaves this null rather than failing, so readers must null-check it.
     */
    @SerializedName("eyebrowHeadlineBodyLink")
    var eyebrowHeadlineBodyLinkText: EyebrowHeadlineBodyLinkMolecule? = null

    @SerializedName("link")
    var linkText: ButtonAtom? = null

}
