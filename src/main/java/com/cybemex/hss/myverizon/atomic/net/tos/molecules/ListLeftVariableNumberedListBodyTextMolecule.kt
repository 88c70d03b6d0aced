/*
 * Holds a numbered list row: a number beside a headline-and-body molecule, parsed by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableNumberedListBodyTextMolecule : BaseTransferObject() {

    @SerializedName("headlineBody")
    lateinit var headlineBodyMolecule: HeadlineBodyMolecule

    /**
     * Defaults to -1 when "number" is absent from the JSON.
     */
    @SerializedName("number")
    var number: Int = -1
}
