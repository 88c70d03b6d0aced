/*
 * Marked deprecated. Combines a nested TwoButtonMolecule with an optional ButtonAtom link, and
 * both stay null when their JSON keys are absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

@Deprecated("No longer used")
open class FooterMolecule : BaseTransferObject() {

    /**
     * The JSON key "twoButtonView" differs from the property name, so renaming the property is
     * safe only while this annotation remains.
     */
    @SerializedName("twoButtonView")
    var twoButtonMolecule: TwoButtonMolecule? = null

    @SerializedName("link")
    var link: ButtonAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
