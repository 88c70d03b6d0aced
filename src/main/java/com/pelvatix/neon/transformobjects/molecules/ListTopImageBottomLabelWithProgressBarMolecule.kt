package com.pelvatix.neon.transformobjects.molecules

import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.google.gson.annotations.SerializedName

/**
 * A card with an image on top, a headline-body block, and a progress bar with its label below.
 */
class ListTopImageBottomLabelWithProgressBarMolecule : BaseTransferObject() {

    @SerializedName("topImage")
    var topImage: ImageAtom? = null

    @SerializedName("headLineBody")
    var headLineBody: HeadlineBodyMolecule? = null

    @SerializedName("progressBar")
    var progressBar: ProgressBarAtom? = null

    @SerializedName("progressLabel")
    var progressLabel: LabelAtom? = null
}
