/*
 * Holds an arrow's color, degrees value and line width as read from JSON, and each one stays null
 * when its key is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ArrowAtom : BaseTransferObject() {

    @SerializedName("color")
    var color: String? = null

    @SerializedName("degrees")
    var degrees: Float? = null

    @SerializedName("lineWidth")
    var lineWidth: Float? = null

}
