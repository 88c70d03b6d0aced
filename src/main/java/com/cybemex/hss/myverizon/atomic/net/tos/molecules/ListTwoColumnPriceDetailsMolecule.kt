/*
 * Holds a price-details row as two labels, left and right, filled by Gson from the keys named on
 * each field.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * ListTwoColumnPriceDetailsMolecule
 * {
"molecule":"ListTwoColumnPriceDetails",
"leftLabel":{ Atom Label },
"rightLabel":{ Atom Label }
}
 * **/
open class ListTwoColumnPriceDetailsMolecule: BaseTransferObject() {
    /**
     * Both labels are lateinit, so reading one whose key was absent throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel : LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel : LabelAtom
}
