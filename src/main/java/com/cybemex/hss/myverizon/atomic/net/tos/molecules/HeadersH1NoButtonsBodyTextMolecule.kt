/*
 * Holds an H1 header with no buttons; its only field of its own is a headline-and-body group that
 * Gson fills from the headlineBody key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH1NoButtonsBodyTextMolecule : HeaderBaseMolecule() {

    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
