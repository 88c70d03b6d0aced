/*
 * Holds an H2 header with a headline-and-body group and a link button, parsed by Gson from the
 * headlineBody and link keys.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH2LinkMolecule : HeaderBaseMolecule() {


    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    /**
     * If the link key is absent, this lateinit stays unset and reading it throws; check
     * ::link.isInitialized when the JSON may omit it.
     */
    @SerializedName("link")
    lateinit var link: ButtonAtom

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }


}
