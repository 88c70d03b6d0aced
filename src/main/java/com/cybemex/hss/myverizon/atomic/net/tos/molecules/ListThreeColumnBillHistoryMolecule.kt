/*
 * Maps a JSON object with leftLabel, centerLabel and rightLabel keys onto three LabelAtom fields
 * through Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnBillHistoryMolecule : BaseTransferObject()
{
    /**
     * The field has no default, so a payload missing this key leaves it unset and any access
     * throws.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

}
