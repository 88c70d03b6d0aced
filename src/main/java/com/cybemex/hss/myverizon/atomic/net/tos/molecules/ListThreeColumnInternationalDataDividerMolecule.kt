/*
 * Holds a left, center and right LabelAtom, each bound by Gson to the JSON key of the same name.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnInternationalDataDividerMolecule : BaseTransferObject()
{
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    /**
     * Like the other two labels, it stays unset until deserialization, and an absent key means
     * reads throw.
     */
    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom
}
