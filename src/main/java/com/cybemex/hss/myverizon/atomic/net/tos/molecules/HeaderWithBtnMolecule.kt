/*
 * Marked deprecated. Nests a HeaderMolecule, itself deprecated, together with a TwoButtonMolecule
 * from the key "twoButtonView" and its own LineAtom.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

@Deprecated("HeaderMolecule No longer used")
open class HeaderWithBtnMolecule : BaseTransferObject() {

    @SerializedName("header")
    var header: HeaderMolecule? = null

    @SerializedName("twoButtonView")
    var twoButtonView: TwoButtonMolecule? = null

    /**
     * This line is separate from the line inside header, so the JSON can set one at each level
     * independently.
     */
    @SerializedName("line")
    var line: LineAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
