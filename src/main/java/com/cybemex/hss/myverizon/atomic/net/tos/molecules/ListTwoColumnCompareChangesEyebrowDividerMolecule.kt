/*
 * Maps a divider row with an eyebrow, a headline and a line on each side from JSON via Gson.
 * Reading a lateinit property whose key was absent or null throws.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListTwoColumnCompareChangesEyebrowDividerMolecule : BaseTransferObject() {

    /**
     * Gson matches the key leftEyebrow, so the property's different capitalisation does not affect
     * parsing.
     */
    @SerializedName("leftEyebrow")
    lateinit var leftEyeBrow: LabelAtom

    @SerializedName("leftHeadline")
    lateinit var leftHeadLine: LabelAtom

    @SerializedName("leftLine")
    lateinit var leftLine: LineAtom

    @SerializedName("rightEyebrow")
    lateinit var rightEyeBrow: LabelAtom

    @SerializedName("rightHeadline")
    lateinit var rightHeadLine: LabelAtom

    @SerializedName("rightLine")
    lateinit var rightLine: LineAtom
}
