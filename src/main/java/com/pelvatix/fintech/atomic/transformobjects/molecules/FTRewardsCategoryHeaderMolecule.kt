/*
 * Gson-mapped model for a rewards category header made of an image, three labels and a tooltip
 * molecule.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTRewardsCategoryHeaderMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    /**
     * The JSON key "bodyLabel" fills primaryLabel.
     */
    @SerializedName("bodyLabel")
    var primaryLabel: LabelAtom? = null

    /**
     * Accepts "secondaryLabel" or "secondaryBodyLabel". When both are present, the later one in
     * the JSON wins.
     */
    @SerializedName(value = "secondaryLabel", alternate = ["secondaryBodyLabel"])
    var secondaryLabel: LabelAtom? = null

    @SerializedName("bottomLabel")
    var bottomLabel: LabelAtom? = null

    @SerializedName("toolTip")
    var tooltipLabel: FTTooltipMolecule? = null
}
