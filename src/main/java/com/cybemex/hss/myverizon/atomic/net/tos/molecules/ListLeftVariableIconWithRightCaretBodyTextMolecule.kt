/*
 * Holds a list row with an image, a headline-and-body molecule and a right label, all filled by
 * Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableIconWithRightCaretBodyTextMolecule : BaseTransferObject() {

    /**
     * All three fields are lateinit, so each key must be present in the JSON before its field is
     * read.
     */
    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    @SerializedName("image")
    lateinit var image: ImageAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

}
