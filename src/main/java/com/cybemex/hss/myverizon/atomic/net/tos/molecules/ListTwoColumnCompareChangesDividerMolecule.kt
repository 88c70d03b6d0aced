/*
 * Maps a divider row from JSON via Gson, where each side pairs a label with a line. Its four
 * lateinit properties throw UninitializedPropertyAccessException on read if their key was absent
 * or null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListTwoColumnCompareChangesDividerMolecule : BaseTransferObject() {

    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    @SerializedName("leftLine")
    lateinit var leftLine: LineAtom

    @SerializedName("rightLine")
    lateinit var rightLine: LineAtom
}
