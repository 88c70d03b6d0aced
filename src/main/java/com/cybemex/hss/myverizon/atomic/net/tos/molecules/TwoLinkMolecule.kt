/*
 * Holds two button atoms under the keys "leftLink" and "rightLink"; either may be null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/** POJO for two links contained in the response. */
open class TwoLinkMolecule : BaseTransferObject() {

    @SerializedName("leftLink")
    var leftLink: ButtonAtom? = null

    @SerializedName("rightLink")
    var rightLink: ButtonAtom? = null
}
