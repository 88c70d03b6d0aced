/*
 * Gson-mapped data for a block with a top badge, a label and an image-label molecule at the
 * bottom.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTTopBadgeLabelBottomImageLabelMolecule : BaseTransferObject() {

    /**
     * Read as an FTLabelAtom, so the JSON under "topBadge" must fit that type's shape.
     */
    @SerializedName("topBadge")
    var topBadge: FTLabelAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("bottomImageLabel")
    var bottomImageLabel: FTImageLabelMolecule? = null
}
