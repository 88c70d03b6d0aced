/*
 * List-row data with a left image, left header and body labels, a right headline-body block and a
 * badge. Gson leaves any field null when its key is missing, so consumers must null-check each
 * one.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BadgeAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class FTListLeftVariableIconWithBadgeMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("leftHeaderLabel")
    var leftHeaderLabel: LabelAtom? = null

    @SerializedName("leftBodyLabel")
    var leftBodyLabel: LabelAtom? = null

    @SerializedName("rightHeadlineBody")
    var rightHeadlineBody: HeadlineBodyMolecule? = null

    @SerializedName("badge")
    var badge: BadgeAtom? = null
}
