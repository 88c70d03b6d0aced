/*
 * Holds a list of string ids, a timer interval and a label style.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class DynamicTextWithTimerMolecule : BaseTransferObject() {

    @SerializedName("stringFileId")
    var stringFileId: List<String>? = null

    /**
     * This is a primitive Double, so it keeps its default of 5.0 when the key is absent or null.
     */
    @SerializedName("timerInterval")
    var timerInterval: Double = 5.0

    @SerializedName("style")
    var style: LabelAtom? = null
}
