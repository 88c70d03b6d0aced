/*
 * Holds a headline-and-body group, a button and the padding between them; all are nullable, so
 * Gson leaves null for any key the JSON lacks.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class HeadlineBodyButtonMolecule : BaseTransferObject() {

    @SerializedName("button")
    var button: ButtonAtom?= null

    /**
     * A missing key yields null rather than 0.
     */
    @SerializedName("buttonHeadlinePadding")
    var buttonHeadlinePadding : Int?= null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule?= null

}
