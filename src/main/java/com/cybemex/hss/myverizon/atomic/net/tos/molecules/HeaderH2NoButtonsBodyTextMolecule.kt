/*
 * Adds a required HeadlineBodyMolecule to the line and container fields inherited from
 * HeaderBaseMolecule.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderH2NoButtonsBodyTextMolecule : HeaderBaseMolecule() {

    /**
     * Because it is lateinit, a JSON without "headlineBody" leaves it unset, and reading it then
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
