/*
 * Like HeaderH2TinyButtonBodyTextMolecule, but with a TwoButtonMolecule read from the key
 * "buttons" in place of the single button.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH1ButtonMolecule : HeaderBaseMolecule() {

    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    /**
     * Because it is lateinit, this property must be present in the JSON before any read, or the
     * read throws.
     */
    @SerializedName("buttons")
    lateinit var buttons: TwoButtonMolecule

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
