/*
 * Gson-mapped data holder for a list row that pairs an eyebrow/headline/body/link molecule with a
 * toggle atom.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListRightVariableToggleAllTextLinksMolecule : BaseTransferObject() {
    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMolecule

    /**
     * Because this is lateinit, reading it throws if the key was absent or before Gson has filled
     * it.
     */
    @SerializedName("toggle")
    lateinit var toggle: ToggleAtom
}
