/*
 * Holds three labels plus an ArrowAtom, and Gson fills all four from the JSON keys named in their
 * annotations.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnInternationalDataListItemMolecule : BaseTransferObject()
{
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    /**
     * The arrow is lateinit like the labels, so a payload without an arrow key makes any read of
     * this field throw.
     */
    @SerializedName("arrow")
    lateinit var arrow: ArrowAtom
}
