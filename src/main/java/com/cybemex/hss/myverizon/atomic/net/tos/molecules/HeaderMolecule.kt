/*
 * Marked deprecated. A flat header made of headline and body labels, a colour string and a
 * LineAtom, all nullable and filled by Gson from JSON keys of the same names.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

@Deprecated("No longer used")
open class HeaderMolecule : BaseTransferObject() {

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    /**
     * Stored as the raw JSON string with no parsing here, so a malformed colour is only noticed
     * wherever the value is later used.
     */
    @SerializedName("contentColor")
    var contentColor: String? = null

    @SerializedName("line")
    var line: LineAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
