package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

/**
 * Row with an image on the left, a headline-body block with a progress bar and its label, a state
 * label and an arrow image on the right.
 */
class LeftImageWithProgressHeadlineBodyMolecule : BaseTransferObject() {

    @SerializedName("mainImage")
    var mainImage: ImageAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("progressLabel")
    var progressLabel: LabelAtom? = null

    @SerializedName("progress")
    var progress: ProgressBarAtom? = null

    @SerializedName("arrowImage")
    var arrowImage: ImageAtom? = null

    @SerializedName("stateLabel")
    var stateLabel: LabelAtom? = null
}
