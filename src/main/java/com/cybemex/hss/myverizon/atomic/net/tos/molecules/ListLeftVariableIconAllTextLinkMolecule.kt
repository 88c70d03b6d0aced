/*
 * Holds a list row of an image atom beside an eyebrow-headline-body-link molecule, as Gson reads
 * it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableIconAllTextLinkMolecule : BaseTransferObject() {

    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMolecule

    /**
     * Lateinit like the text field, so reading it before it is set throws.
     */
    @SerializedName("image")
    lateinit var image: ImageAtom
}
