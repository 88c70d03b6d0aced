/*
 * Carries three labels, one per column, each read by Gson from the JSON key in its annotation.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnBillHistoryDividerMolecule : BaseTransferObject()
{
    /**
     * Reading any label before Gson sets it throws UninitializedPropertyAccessException.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom
}
