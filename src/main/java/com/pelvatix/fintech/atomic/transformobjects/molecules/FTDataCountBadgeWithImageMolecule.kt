package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Groups a count label, a description label and an image badge.
 */
class FTDataCountBadgeWithImageMolecule : BaseTransferObject() {
    /**
     * @description the value that going to be displayed on top of the description
     */
    @SerializedName("count")
    var count: LabelAtom? = null

    /**
     * @description the section that going to be displayed below count
     */
    @SerializedName("description")
    var description: LabelAtom? = null

    /**
     * @description the badge with image
     */
    @SerializedName("imageBadge")
    var imageBadge: FTBadgeWithImageMolecule? = null
}
