/*
 * Holds the left, center and right labels of a three-column row, which Gson fills from the JSON
 * keys named in the annotations.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnBillChangesMolecule : BaseTransferObject()
{
    /**
     * This field is lateinit, so if the JSON lacks this key, reading the field throws.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel: LabelAtom

    @SerializedName("centerLabel")
    lateinit var centerLabel: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

}
