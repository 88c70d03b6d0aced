/*
 * Holds up to four optional LabelAtom values, one per corner, which Gson fills from JSON keys
 * named after each corner. A key missing from the JSON leaves its field null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class CornerLabelsMolecule : BaseTransferObject() {
    /**
     * The JSON key's letter case differs from the property name, so only this annotation binds the
     * two.
     */
    @SerializedName("topRightLabel")
    var topRightlabel: LabelAtom? = null
    @SerializedName("topLeftLabel")
    var topLeftLabel: LabelAtom? = null
    @SerializedName("bottomRightLabel")
    var bottomRightLabel: LabelAtom? = null
    @SerializedName("bottomLeftLabel")
    var bottomLeftLabel: LabelAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
