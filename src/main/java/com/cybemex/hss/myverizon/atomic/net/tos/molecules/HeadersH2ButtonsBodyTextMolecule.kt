/*
 * Holds an H2 header made of a headline-and-body group and a two-button group, both filled by
 * Gson; both are lateinit, so reading one the JSON left out throws.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH2ButtonsBodyTextMolecule : HeaderBaseMolecule() {

    @SerializedName("buttons")
    lateinit var buttons: TwoButtonMolecule

    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
