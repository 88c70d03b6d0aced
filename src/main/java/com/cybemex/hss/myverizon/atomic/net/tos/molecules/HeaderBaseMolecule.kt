/*
 * Adds an optional LineAtom, from the key "line", to ContainerMolecule.
 * HeaderH2NoButtonsBodyTextMolecule, HeaderH2TinyButtonBodyTextMolecule and
 * HeadersH1ButtonMolecule all extend it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderBaseMolecule : ContainerMolecule() {

    @SerializedName("line")
    var line: LineAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
