/*
 * A radio-box group with optional colors and a column count, filled by Gson from the keys on each
 * field.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioBoxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * RadioBoxesMolecule
 * {
"boxes":{ [RADIO BOX ATOM OBJECT] }
"boxesColor":{ THEMED COLOR NAME }
"selectedAccentColor:{ THEMED COLOR NAME }
}
 * **/
open class RadioBoxesMolecule : BaseTransferObject() {
    /**
     * Lateinit, so reading it throws if "boxes" was absent.
     */
    @SerializedName("boxes")
    lateinit var boxes: List<RadioBoxAtom>

    @SerializedName("boxesColor")
    var boxesColor: String? = null

    @SerializedName("selectedAccentColor")
    var selectedAccentColor: String? = null

    /**
     * Two unless the JSON sets numberOfColumns.
     */
    @SerializedName("numberOfColumns")
    var numberOfColumns: Int = 2
    /**
     * Reads raw fields, so an unset boxes prints as <null> rather than throwing.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
