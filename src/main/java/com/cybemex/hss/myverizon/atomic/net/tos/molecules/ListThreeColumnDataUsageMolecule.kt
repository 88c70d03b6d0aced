/*
 * Receives three labels keyed leftLabel, centerLabel and rightLabel in the incoming JSON.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnDataUsageMolecule : BaseTransferObject()
{
    /**
     * It is lateinit and non-null, so Gson must supply it before any read or the read throws.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom
}
