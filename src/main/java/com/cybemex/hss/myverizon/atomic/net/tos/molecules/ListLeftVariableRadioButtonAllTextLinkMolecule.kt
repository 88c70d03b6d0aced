/*
 * Holds a list row with a radio button atom and an eyebrow-headline-body-link molecule, both read
 * by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableRadioButtonAllTextLinkMolecule : BaseTransferObject() {

    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMolecule

    /**
     * Bound to the "radioButton" key, and lateinit, so it throws if read while unset.
     */
    @SerializedName("radioButton")
    lateinit var radioButton: RadioButtonAtom

}
