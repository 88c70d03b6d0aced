/*
 * Gson-mapped data for a block with two stacked labels and an image button at the top right, each
 * null when its key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

class FTTopBottomLabelTopRightImageButtonMolecule : BaseTransferObject() {

    @SerializedName("topLabel")
    var topLabel: LabelAtom? = null

    @SerializedName("bottomLabel")
    var bottomLabel: LabelAtom? = null

    /**
     * Holds a full ImageButtonMolecule, not a bare image, so it carries that molecule's own
     * fields.
     */
    @SerializedName("imageButton")
    var imageButton: ImageButtonMolecule? = null
}
