/*
 * Gson-mapped model for a left/right layout that carries each side's vertical alignment and a
 * softWidth string.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTPushLeftRightMolecule : BaseTransferObject() {
    @SerializedName("leftVerticalAlignment")
    var leftVerticalAlignment: String

    @SerializedName("rightVerticalAlignment")
    var rightVerticalAlignment: String

    @SerializedName("softWidth")
    var softWidth: String

    /**
     * Runs in the no-arg constructor that Gson uses. Absent keys therefore keep the string form of
     * FTVerticalAlignment.center on both sides, and softWidth keeps "left".
     */
    init {
        leftVerticalAlignment = FTVerticalAlignment.center.toString()
        rightVerticalAlignment = FTVerticalAlignment.center.toString()
        softWidth = "left"
    }
}
