/*
 * Gson-mapped step with icon and line colors, a required headline label, optional top and bottom
 * body labels, and a required state string.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class StepAtom : BaseTransferObject() {

    @SerializedName("iconColor")
    var iconColor: String? = null

    @SerializedName("lineColor")
    var lineColor: String? = null

    @SerializedName("headline")
    lateinit var headline: LabelAtom

    @SerializedName("bodyTop")
    var bodyTop: LabelAtom? = null

    @SerializedName("bodyBottom")
    var bodyBottom: LabelAtom? = null

    /**
     * Like headline, this is lateinit, so reading it throws when the JSON left it out.
     */
    @SerializedName("state")
    lateinit var state: String
}
