/*
 * Holds a list row pairing a checkbox atom with an eyebrow-headline-body-link molecule nested
 * under its own JSON key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableCheckboxTextLinkMolecule : BaseTransferObject() {

    @SerializedName("checkbox")
    lateinit var checkboxAtom: CheckboxAtom

    /**
     * Lateinit, so an absent "eyebrowHeadlineBodyLink" key leaves this unset, and reading it
     * throws.
     */
    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMolecule

}
