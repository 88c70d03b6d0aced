/*
 * Gson data holder for a homepage tile: a middle image, middle and bottom labels, and a
 * headline-body molecule at the top.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class LabelHomepageTileMolecule : BaseTransferObject() {
    @SerializedName("middleImage")
    var middleImage: ImageAtom? = null

    @SerializedName("middleLabel")
    var middleLabel: LabelAtom? = null

    @SerializedName("bottomLabel")
    var bottomLabel: LabelAtom? = null

    /**
     * Filled from the JSON key topHB, which must hold a HeadlineBodyMolecule object.
     */
    @SerializedName("topHB")
    var topHB: HeadlineBodyMolecule? = null
}
