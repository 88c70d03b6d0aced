/*
 * Maps a two-column comparison row from JSON via Gson, where each side mirrors the other with
 * three headline labels, a body label and a link button. Reading any of these lateinit properties
 * whose key was absent or null throws UninitializedPropertyAccessException.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListTwoColumnCompareChangeMolecule : BaseTransferObject() {

    @SerializedName("leftHeadline1")
    lateinit var leftHeadline1: LabelAtom

    @SerializedName("leftHeadline2")
    lateinit var leftHeadline2: LabelAtom

    @SerializedName("leftHeadline3")
    lateinit var leftHeadline3: LabelAtom

    @SerializedName("rightHeadline1")
    lateinit var rightHeadline1: LabelAtom

    @SerializedName("rightHeadline2")
    lateinit var rightHeadline2: LabelAtom

    @SerializedName("rightHeadline3")
    lateinit var rightHeadline3: LabelAtom

    @SerializedName("leftBody")
    lateinit var leftBody: LabelAtom

    @SerializedName("rightBody")
    lateinit var rightBody: LabelAtom

    /**
     * The links are ButtonAtom, not LabelAtom, so their JSON must match the button shape.
     */
    @SerializedName("leftLink")
    lateinit var leftLink: ButtonAtom

    @SerializedName("rightLink")
    lateinit var rightLink: ButtonAtom

}
