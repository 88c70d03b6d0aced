/*
 * Gson-mapped row with a left label, a MultiColorProgressBarAtom and a right label, all lateinit,
 * so each key must be present.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiColorProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListProgressBarDataMolecule : BaseTransferObject() {

    /**
     * The blank line does not detach the annotation; leftLabel still maps to leftLabelText.
     */
    @SerializedName("leftLabel")

    lateinit var leftLabelText: LabelAtom

    @SerializedName("progressBar")

    lateinit var multiColorProgressBar: MultiColorProgressBarAtom

    @SerializedName("rightLabel")

    lateinit var rightLabelText: LabelAtom
}
