/*
 * Holds a list row with an image, an eyebrow-headline-body-link molecule and a right label, all
 * read by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableIconWithRightCaretAllTxtLnkMolecule : BaseTransferObject() {

    /**
     * The Kotlin name is shortened, but Gson binds it to the full "eyebrowHeadlineBodyLink" key
     * given here.
     */
    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLnk: EyebrowHeadlineBodyLinkMolecule

    @SerializedName("image")
    lateinit var image: ImageAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom
}
