/*
 * Gson-mapped star settings: border and fill colors, a fill percent and a size. All are nullable,
 * so absent keys stay null, and the class keeps the inherited toString.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class StarAtom : BaseTransferObject() {
    @SerializedName("borderColor")
    var borderColor: String? = null

    @SerializedName("fillColor")
    var fillColor: String? = null

    @SerializedName("percent")
    var percent: Float? = null

    @SerializedName("size")
    var size: Float? = null

}
