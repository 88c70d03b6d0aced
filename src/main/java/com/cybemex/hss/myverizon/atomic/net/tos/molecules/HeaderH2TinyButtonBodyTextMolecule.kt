/*
 * A header that needs both a HeadlineBodyMolecule and a ButtonAtom, on top of the fields inherited
 * from HeaderBaseMolecule.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderH2TinyButtonBodyTextMolecule : HeaderBaseMolecule() {

    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    /**
     * The key "button" fills tinyButton. Because it is lateinit, JSON without that key leaves the
     * property unset, and any read of it throws.
     */
    @SerializedName("button")
    lateinit var tinyButton: ButtonAtom

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
